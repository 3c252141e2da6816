package com.elnerix.ncftools.models.ldf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;

/**
 * The Schedule_tables section in file order. collisionName is the collision resolving table
 * that an event triggered frame names, or null when none does.
 */
public class LDFScheduleTables extends ArrayList<LDFScheduleTable> implements NCFModel {

	private static final long serialVersionUID = 1L;

	private String collisionName;

	public String getCollisionName() {
		return collisionName;
	}
	public void setCollisionName(String collisionName) {
		this.collisionName = collisionName;
	}
	/**
	 * The first table with that name, or null.
	 */
	public LDFScheduleTable findByName(String tableName) {
		if(tableName != null)
			for(LDFScheduleTable t : this)
				if(tableName.equals(t.getScheduleTableName())) return t;
		return null;
	}
}
