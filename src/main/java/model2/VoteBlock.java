/*
 * The element type is app.ui.ProgressBlock, because the single-type import shadows
 * model2.ProgressBlock from this package.
 */
package model2;

import app.model8.ListSection;
import app.ui.ProgressBlock;

public class VoteBlock extends ListSection<ProgressBlock> {

}
