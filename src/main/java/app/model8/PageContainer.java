package app.model8;

import java.util.List;

/**
 * Container fixed to the base PageData type, with no fields added.
 */
public class PageContainer extends Container<PageData> {

    public Meta2 pageMeta;
    public List<BaseSection> slots;
    public PageData pageData;
}
