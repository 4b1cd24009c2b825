// Stand-in for the MoEngage push template SDK's TemplateMeta (no registry serves the SDK here): which template, card
// and widget a push click came from.
package pushtemplate

class TemplateMeta(val templateName: String, val cardId: Int, val widgetId: Int)
