package org.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an image of the assets,
 * under the static base path, on an atlas; the region has the size of the png. As in AndEngine, an
 * image that cannot be read is logged and gives an empty region, and one that does not fit the
 * atlas at its place is refused.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		int width = 0, height = 0;
		// Only the png header is read here, so other formats AndEngine can decode get wrong sizes.
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			// A png's width and height are the big-endian ints at bytes 16 and 20 (its IHDR chunk).
			final DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			width = data.readInt();
			height = data.readInt();
		} catch (final IOException e) {
			Debug.e(new IOException("Failed loading Bitmap " + sAssetBasePath + pAssetPath, e));
		}
		if (pTextureX + width > pBitmapTextureAtlas.getWidth() || pTextureY + height > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " does not fit the texture atlas at " + pTextureX + "," + pTextureY);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, width, height, pTileColumns, pTileRows);
	}
}
