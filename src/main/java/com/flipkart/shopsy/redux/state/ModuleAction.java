/*
 * Holds one renderable action together with the page-type analytics object and the module's
 * position as serializable redux state, which ModuleActionTypeAdapter reads and writes as JSON.
 */
package com.flipkart.shopsy.redux.state;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;

import java.io.Serializable;
import java.util.Objects;

public class ModuleAction implements Serializable {

    private RenderableAction action;
    private PageTypeUtils pageTypeUtils;
    private Integer modulePosition;

    public ModuleAction() {
    }

    public ModuleAction(RenderableAction action, PageTypeUtils pageTypeUtils, Integer modulePosition) {
        this.action = action;
        this.pageTypeUtils = pageTypeUtils;
        this.modulePosition = modulePosition;
    }

    public RenderableAction getAction() {
        return action;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public Integer getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(Integer modulePosition) {
        this.modulePosition = modulePosition;
    }

    public PageTypeUtils getPageTypeUtils() {
        return pageTypeUtils;
    }

    public void setPageTypeUtils(PageTypeUtils pageTypeUtils) {
        this.pageTypeUtils = pageTypeUtils;
    }

    /**
     * Returns a shallow copy that shares the same action and pageTypeUtils references. When action
     * is null the copy is a fresh empty instance, so pageTypeUtils and modulePosition are not
     * carried over.
     */
    public ModuleAction copy() {
        if (action != null) {
            return new ModuleAction(action, pageTypeUtils, modulePosition);
        }
        return new ModuleAction();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ModuleAction)) return false;
        final ModuleAction other = (ModuleAction) obj;

        if (!Objects.equals(getAction(), other.getAction())) return false;
        // pageTypeUtils is compared by reference, so two instances holding equal but distinct
        // PageTypeUtils objects are not equal.
        if (this.getPageTypeUtils() != other.getPageTypeUtils()) return false;
        if (!Objects.equals(this.getModulePosition(), other.getModulePosition())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal instances share the same pageTypeUtils reference and have equal action and
        // position, so they always hash alike.
        return Objects.hash(getAction(), getPageTypeUtils(), getModulePosition());
    }
}
