/*
 * Gathers a file and optional collaborators through chained setters. build checks the file and
 * hands this builder to the DocumentSession constructor, which copies the package-private fields.
 * The setters may be called in any order and any number of times, and the last value wins.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Collects what a DocumentSession needs. build() fails at once for a file that cannot be read;
 * a file that can be read but is no presentation fails later, through the listener.
 */
public class DocumentSessionBuilder {
	final File file;
	IMessageProvider messageProvider;
	TempFileManager tempFileManager;
	ISystemColorProvider systemColorProvider;
	DocumentSessionStatusListener listener;

	public DocumentSessionBuilder(File file) {
		this.file = file;
	}

	public DocumentSessionBuilder setMessageProvider(IMessageProvider messageProvider) {
		this.messageProvider = messageProvider;
		return this;
	}

	public DocumentSessionBuilder setTempFileManager(TempFileManager tempFileManager) {
		this.tempFileManager = tempFileManager;
		return this;
	}

	public DocumentSessionBuilder setSystemColorProvider(ISystemColorProvider systemColorProvider) {
		this.systemColorProvider = systemColorProvider;
		return this;
	}

	public DocumentSessionBuilder setSessionStatusListener(DocumentSessionStatusListener listener) {
		this.listener = listener;
		return this;
	}

	public DocumentSession build() throws FileNotFoundException {
		// Checks only that the path is an existing regular file the process can read; the content
		// is not opened until startSession.
		if (!file.isFile() || !file.canRead()) {
			throw new FileNotFoundException(file.getPath());
		}
		return new DocumentSession(this);
	}
}
