// Stand-in for one of AndEngine's scene layers: its entities in draw order.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.entity.Entity;

public class Layer {
	private final List<Entity> mEntities = new ArrayList<Entity>();

	public void addEntity(final Entity pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final Entity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	/** Orders the entities by z-index; equal ones keep their order. */
	public void sortEntities() {
		Collections.sort(this.mEntities, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	public List<Entity> getEntities() {
		return this.mEntities;
	}
}
