package org.andengine.entity.primitive.utils;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * Interface defined for triangulation algorithms for concave polygons.
 */
public interface ITriangulationAlgoritm {

	/**
	 * 
	 * @param vertices Concave polygon vertices
	 * @return A list of triangles containing (each pack of three vertices the points forming a triangle)
	 */
	public List<Vector2> computeTriangles(List<Vector2> vertices);
}
