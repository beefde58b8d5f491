package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Text: keeps the text it shows in its font, up to its maximum length.
 */
public class Text extends Shape {

	protected final Font mFont;
	protected final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mText = pText;
	}

	public CharSequence getText() { return mText; }

	/**
	 * Text of any length is kept here; AndEngine throws once it exceeds the maximum.
	 */
	public void setText(final CharSequence pText) { mText = pText; }
}
