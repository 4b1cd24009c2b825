package com.flipkart.android.configmodel;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CyvaLorConfig {
    @Wf.c_2(value = "cyvaLorEnabled")
    public boolean cyvaLorEnabled;

    @Wf.c_2(value = "homePageAction")
    public com.flipkart.mapi.model.component.data.renderables.RenderableAction homePageAction;

    // Read and written through Ai.a_2.j, not through an adapter fetched from the context.
    @Wf.c_2(value = "toolTip")
    public Vf.o_2 toolTip;
}
