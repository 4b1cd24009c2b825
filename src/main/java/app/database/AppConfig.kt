/*
 * Holds one stored configuration entry: an id, a key name, a value-type label and optional raw
 * data.
 */
package app.database

data class AppConfig(
    val _id: Long,

    val config_key_name: String,

    val config_value_type: String,

    val config_data: String?
) {
    /**
     * Prints each field on its own line; trimMargin removes everything up to each leading pipe.
     */
    override fun toString(): String = """
  |App_config [
  |  _id: $_id
  |  config_key_name: $config_key_name
  |  config_value_type: $config_value_type
  |  config_data: $config_data
  |]
  """.trimMargin()
}
