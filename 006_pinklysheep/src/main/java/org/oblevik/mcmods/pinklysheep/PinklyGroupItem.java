package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nonnull;

/**
 * Special version for items that should be seen as part of a 'family
 * of oid' set.
 * 
 * @see PinklyItem
 */
public class PinklyGroupItem extends PinklyItem implements Gidable {
	protected final String _gid;
	
	public PinklyGroupItem(@Nonnull String gid, String oid, boolean isPhony) {
		super(oid,isPhony);
		_gid= gid;
	}
	
	public PinklyGroupItem(@Nonnull String gid, String oid) {
		this(gid,oid,false);
	}
	
	/**
	 * Ungrouped items report an empty gid rather than null.
	 */
	public PinklyGroupItem(String oid, boolean isPhony) { // no group id (empty)
		super(oid,isPhony);
		_gid= "";
	}
	
	/**
	 * The argument is ignored; the same gid is always returned.
	 */
	@Override public String gid(Object ignoredWhy) { return _gid; }
}
