package org.oblevik.mcmods.superblocks.core;

/** Runtime with a UI and its own rendering helper. */
public final class HcbRuntimeSP extends HcbRuntimeSkeleton {

    /**
     * One helper per runtime, created with it and returned by getRenderingHelper.
     */
    private RenderingHelper _renderImpl=new HcbRenderHelper();

    @Override
    protected String getId() { return "SP"; }

    @Override
    public boolean hasUI() {
        // Always true, so HcbBuilder links models and may create the mod tab.
        return true;
    }

    @Override
    public RenderingHelper getRenderingHelper() {
        return _renderImpl;
    }
}
