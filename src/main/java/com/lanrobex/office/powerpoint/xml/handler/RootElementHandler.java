/*
 * Drives a SAX parse of one part into a tree of elements. handleElement checks the first named
 * element against rootName and creates it with newRoot; after that it asks the element on top of
 * the stack for each child's element and pushes it. characters passes text to the top element, and
 * endElement pops. The stack and root are inherited, and because root stays set, one handler reads
 * only one document.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * The handler of a part whose root element is named rootName, in the pattern of the first
 * handlers (NotesMasterHandler and the others): subclasses name the root and make its element.
 * The stack holds the open elements, with the root at the bottom.
 */
public abstract class RootElementHandler extends AbstractXmlHandler
{
	private final String rootName;

	protected RootElementHandler(String rootName)
	{
		this.rootName = rootName;
		// A raw Stack, so peeked entries are cast back to XmlElement.
		this.elementStack = new Stack();
	}

	/** A new element for the root. */
	protected abstract XmlElement newRoot();

	// Falls back to the qualified name without its prefix when no local name is given
	private static String localName(String localName, String qName) 
	{
		if ((localName == null) || ("".equals(localName)))
		{
			if (qName != null)
			{
				int index = qName.indexOf(':');
				// With no colon, indexOf gives -1 and the whole qName is kept. For example, "a:b"
				// yields "b".
				localName = qName.substring(index + 1);
			} else
			{
				localName = "";
			}
		}
		return localName;
	}

	@Override
	public final void handleElement(String uri, String localName, String qName,
			Attributes attributes)
	{
		String name = localName(localName, qName);
		boolean lb = "".equals(name);
		try 
		{
			// Unnamed elements are not pushed here and not popped in endElement, so the stack
			// stays balanced.
			if (!lb)
			{
				if (this.elementStack.isEmpty())
				{
					// A root that is set while the stack is empty means the root has already
					// closed, so a second top-level element fails.
					if (this.root != null)
					{
						throw new RuntimeException("What happen?");
					}
					if (!(rootName.equals(name)))
					{
						// The message is the localName argument as SAX passed it, which may be
						// empty when only qName was given.
						throw new RuntimeException(localName);
					}
					this.root = newRoot();
					this.elementStack.push(this.root);
					this.root.readAttributes(attributes);
				} else {
					XmlElement parent = (XmlElement) this.elementStack.peek();

					// The parent decides the child's class; an IgnoredElement parent returns
					// itself, so every element of a skipped subtree pushes that same object.
					parent = parent.getChild(uri, name);
					parent.readAttributes(attributes);

					this.elementStack.push(parent);
				}
			}
		} catch (RuntimeException e) {
			// On failure the open elements are printed from the bottom of the stack, root first,
			// and the exception is then rethrown unchanged.
			Iterator itor = this.elementStack.iterator();
			while (itor.hasNext())
			{
				System.out.println(itor.next());
			}
			throw e;
		}
	}

	@Override
	public final void characters(char[] ch, int start, int length) 
	{
		// SAX may split one text run across several calls, so acceptText can receive it in chunks.
		Class clazz = ((XmlElement) this.elementStack.peek()).getClass();
		// Text is dropped unless the element on top implements TextConsumer.
		if (TextConsumer.class.isAssignableFrom(clazz))
		{
			String string = new String(ch, start, length);
			((TextConsumer) this.elementStack.peek()).acceptText(string);
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
	{
		localName = localName(localName, qName);
		boolean lb = "".equals(localName);
		if (!(lb))
			this.elementStack.pop();
	}
}
