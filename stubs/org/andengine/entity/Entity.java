package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's Entity: position, size, scale about a scale centre, rotation, alpha,
 * colour, visibility, user data and children, with AndEngine's update order (entity modifiers,
 * update handlers, then children). Nothing is drawn.
 */
public class Entity implements IEntity {

	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRotation, mAlpha = 1;
	protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled, mDisposed;
	protected Color mColor = new Color(Color.WHITE);
	protected Object mUserData;
	protected Entity mParent;
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public float getWidthScaled() { return mWidth * mScaleX; }

	public float getHeightScaled() { return mHeight * mScaleY; }

	public float getScaleX() { return mScaleX; }

	public float getScaleY() { return mScaleY; }

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getRotation() { return mRotation; }

	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	/**
	 * Keeps the passed Color object itself, so later changes to it reach this entity, whereas
	 * AndEngine copies its values into the entity's own colour.
	 */
	public void setColor(final Color pColor) { mColor = pColor; }

	public boolean isVisible() { return mVisible; }

	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	public Object getUserData() { return mUserData; }

	public void setUserData(final Object pUserData) { mUserData = pUserData; }

	/** Left and top of the unscaled box in scene coordinates: the parents' positions added. */
	public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() + mX; }

	public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() + mY; }

	/** The box as scaled about its scale centre, in scene coordinates: left, top, right, bottom. */
	public float[] getSceneBounds() {
		final float left = getSceneX() + mScaleCenterX * (1 - mScaleX);
		final float top = getSceneY() + mScaleCenterY * (1 - mScaleY);
		return new float[] { left, top, left + getWidthScaled(), top + getHeightScaled() };
	}

	public float[] getSceneCenterCoordinates() {
		return new float[] { getSceneX() + mWidth / 2, getSceneY() + mHeight / 2 };
	}

	/**
	 * A child that already has a parent is moved here from its old parent, whereas AndEngine's
	 * attachChild throws IllegalStateException for it.
	 */
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		child.detachSelf();
		child.mParent = this;
		mChildren.add(child);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() { return mChildren.size(); }

	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Index loops, since handlers and children may register or attach more, and a handler may
	 * unregister itself, while they run.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			final IEntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(i--);
			}
		}
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			final IUpdateHandler updateHandler = mUpdateHandlers.get(i);
			updateHandler.onUpdate(pSecondsElapsed);
			if (i < mUpdateHandlers.size() && mUpdateHandlers.get(i) != updateHandler) {
				i--; // it unregistered itself
			}
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.reset();
		}
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (final Entity child : mChildren) {
			child.reset();
		}
	}

	public boolean isDisposed() { return mDisposed; }

	/**
	 * A second dispose is silently accepted here, whereas AndEngine throws
	 * AlreadyDisposedException.
	 */
	public void dispose() { mDisposed = true; }
}
