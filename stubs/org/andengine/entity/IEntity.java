package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: the members of a node of the scene tree that the game reaches
 * through this type. Nothing is drawn.
 */
public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	Object getUserData();

	void setUserData(Object pUserData);

	float[] getSceneCenterCoordinates();

	void onUpdate(float pSecondsElapsed);
}
