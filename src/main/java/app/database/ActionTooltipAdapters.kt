/*
 * Bundles the two column adapters that convert a RenderableAction and a DialogTextConfig to and
 * from stored strings.
 */
package app.database

import com.flipkart.android.configmodel.DialogTextConfig
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.squareup.sqldelight.ColumnAdapter

public class ActionTooltipAdapters(
  public val click_actionAdapter: ColumnAdapter<RenderableAction, String>,
  public val tooltipAdapter: ColumnAdapter<DialogTextConfig, String>
)
