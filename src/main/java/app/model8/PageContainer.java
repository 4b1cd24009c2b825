/*
 * Declares a container whose page is a plain PageData.
 */
package app.model8;

public class PageContainer extends Container<PageData> {
}
