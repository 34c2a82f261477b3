/*
 * Holds per-block option flags behind getters and setters; only the shattering flag is fixed at
 * construction, and the storage flag starts set and can only be cleared through unsetIsStorage. By
 * default burning, fire source, light source, tool requirement and obsidian-likeness are off,
 * autocrafting is on, and no preferred harvest tool or glue object is set.
 */
package org.oblevik.mcmods.superblocks.blocks;

import net.minecraftforge.common.ToolType;

public final class HcbSuperBlockConfig
{
    /**
     * The one-argument form leaves fuel use at its default of off.
     */
    public HcbSuperBlockConfig(boolean shatterable)
        { _allowShattering = shatterable;  }

    public HcbSuperBlockConfig(boolean shatterable, boolean fuelSource)
        { _allowShattering=shatterable; _allowBurn=fuelSource; }

    public boolean allowShattering()
        { return _allowShattering; }

    public void setAllowAsFuel(boolean flag)
        { _allowBurn=flag; }

    public boolean allowAsFuel()
        { return _allowBurn; }

    public void setAllowAutocraft(boolean flag)
        { _allowAutocraft=flag; }

    public boolean allowAutocraft()
        { return _allowAutocraft; }

    public void unsetIsStorage()
        { _storageFlag=false; }

    public boolean isStorage()
        { return _storageFlag; }

    public void setIsFireSource(boolean flag)
        { _isFireSource = flag; }

    public boolean isFireSource()
        { return _isFireSource; }

    public void setIsLightSource(boolean flag)
        { _isLightSource = flag; }

    public boolean isLightSource()
        { return _isLightSource; }

    public boolean requiresTool()
        { return _requireTool; }

    public void setRequireTool(boolean flag)
        { _requireTool = flag; }

    public ToolType getPreferredHarvestTool()
        { return _harvestToolType; }

    public void setPreferredHarvestTool(ToolType type)
        { _harvestToolType = type; }

    public boolean isLikeObsidian()
        { return _likeObsidian; }

    public void setIsLikeObsidian(boolean flag)
        { _likeObsidian = flag; }

    /**
     * Opaque value stored and returned as given; nothing in this class reads it.
     */
    public Object getGlue()
        { return _glue; }

    public void setGlue(Object glue)
        { _glue = glue; }

    private boolean _storageFlag = true;
    private final boolean _allowShattering;
    private boolean _allowBurn = false;
    private boolean _isFireSource = false;
    private boolean _isLightSource = false;
    private boolean _requireTool = false;
    /**
     * Null means no preferred tool has been set.
     */
    private ToolType _harvestToolType = null;
    private Object _glue;
    private boolean _allowAutocraft = true;
    private boolean _likeObsidian;
}
