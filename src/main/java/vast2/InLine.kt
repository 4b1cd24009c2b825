/*
 * Holds an inline ad's system, title, description, error and impression URL lists, and creatives,
 * each null until set.
 */
package vast2

class InLine {
    var adSystem:String? = null
    var adTitle:String? = null
    var description:String? = null
    var errorUrls:List<String>? = null
    var impressionUrls:List<String>? = null
    var creatives:List<Creative>? = null

    companion object
}
