package com.lanrobex.office.powerpoint.xml.handler.style;

import com.lanrobex.office.powerpoint.xml.handler.drawing.FillProperties;

/**
 * A fill in a style part (a table-style a:fill, a theme fill-style entry). See FillProperties.
 */
public class StyleFillChoice extends FillProperties {
}
