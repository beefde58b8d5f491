package org.andengine.extension.tmx;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import android.content.res.AssetManager;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for AndEngine's TMXLoader: reads a Tiled map from the assets with the host's XML
 * parser; its tile layers (size and properties) and object groups (objects with position, size
 * and polygon points). Tilesets are not loaded, as nothing is drawn.
 */
public class TMXLoader {

	private final AssetManager mAssetManager;

	/**
	 * The texture manager, texture options and vertex buffer manager are ignored here, while
	 * AndEngine's loader keeps them to build tileset textures and layer vertex buffers.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
			final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			final NodeList layers = map.getElementsByTagName("layer");
			for (int i = 0; i < layers.getLength(); i++) {
				final Element layer = (Element) layers.item(i);
				final TMXProperties properties = new TMXProperties();
				final NodeList propertyElements = layer.getElementsByTagName("property");
				for (int j = 0; j < propertyElements.getLength(); j++) {
					final Element property = (Element) propertyElements.item(j);
					properties.put(property.getAttribute("name"), property.getAttribute("value"));
				}
				tmxTiledMap.getTMXLayers().add(new TMXLayer(number(layer, "width") * number(map, "tilewidth"),
						number(layer, "height") * number(map, "tileheight"), properties));
			}
			final NodeList groups = map.getElementsByTagName("objectgroup");
			for (int i = 0; i < groups.getLength(); i++) {
				final Element group = (Element) groups.item(i);
				final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup(group.getAttribute("name"));
				final NodeList objects = group.getElementsByTagName("object");
				for (int j = 0; j < objects.getLength(); j++) {
					final Element object = (Element) objects.item(j);
					float[][] points = new float[0][];
					final NodeList polygons = object.getElementsByTagName("polygon");
					if (polygons.getLength() > 0) {
						final String[] pairs = ((Element) polygons.item(0)).getAttribute("points").trim().split("\\s+");
						points = new float[pairs.length][];
						for (int k = 0; k < pairs.length; k++) {
							final String[] xy = pairs[k].split(",");
							points[k] = new float[] { Float.parseFloat(xy[0]), Float.parseFloat(xy[1]) };
						}
					}
					tmxObjectGroup.getTMXObjects().add(new TMXObject(number(object, "x"), number(object, "y"),
							number(object, "width"), number(object, "height"), points));
				}
				tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static int number(final Element pElement, final String pAttribute) {
		final String value = pElement.getAttribute(pAttribute);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}
}
