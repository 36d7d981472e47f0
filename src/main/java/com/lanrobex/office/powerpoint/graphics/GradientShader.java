package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.model.PathGradient;

/** The path gradient (a:gradFill with a:path) that GradientPaintBuilder builds. */
public final class GradientShader extends PathGradient {
}
