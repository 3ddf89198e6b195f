/*
 * Holds one process-wide text renderer bound to a jPCT frame buffer, set up with an anti-aliased
 * bold default font scaled by screen density. createSingleton must run before getInstance, and
 * destroy clears the instance so the next createSingleton builds a fresh one.
 */
package com.mz.jpctl.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.mz.jpctl.debug.DebugLog;
import com.mz.jpctl.debug.Preconditions;
import com.mz.jpctl.screen.ScreenInfo;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

import text.TextRenderer;

public class TextDrawer {
	
	private static TextDrawer instance = null;

	public static void destroy(){
		instance = null ;
	}
	
	/**
	 * Later calls are ignored while an instance exists, so a new buffer takes effect only after
	 * destroy.
	 */
	public static void createSingleton(FrameBuffer buffer) {
		if (instance == null) {
			instance = new TextDrawer(buffer);
		}
	}

	public static TextDrawer getInstance() {
		if (instance == null) {
			throw new RuntimeException(
					"Should call TextDrawer.createSingleton() first!");
		}
		return instance;
	}

	private TextRenderer textRenderer;

	private FrameBuffer buffer;

	private TextDrawer(FrameBuffer buff) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setTypeface(Typeface.create((String) null, Typeface.BOLD));
		// Density times 16, then divided by 1.5: a density of 3.0 gives 48, then 32.
		float textSize = ScreenInfo.getInstance().getDensity() * 16;
		textSize = textSize/1.5f;
		DebugLog.log("gold", "text size: " + textSize);
		p.setTextSize(textSize);
		this.buffer = buff;
		textRenderer = new TextRenderer(p);

	}

	public void drawText(CharSequence text, int posX, int posY, int shadowSize,
			RGBColor textColor) {
		Preconditions.checkNotNull(buffer);
		Preconditions.checkNotNull(textRenderer);
		textRenderer.drawText(buffer, text, posX, posY, shadowSize, textColor);
	}

}
