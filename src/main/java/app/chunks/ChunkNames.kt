package app.chunks

class ChunkNames {

    companion object Helper {


        /**
         * this function is just to make clear how we are combining
         * the module and name of chunk to a single id
         * @param module name of the module
         * @param chunk name of the chunk
         * @return moduleChunkId the chunkId
         */
        fun getModuleChunkId(module: String, chunk: String): String {
            // For example, ("ui", "home_tab_page") gives "ui:home_tab_page".
            return module + ChunkNames.getSeperator() + chunk
        }

        private fun getSeperator(): String {
            return ":"
        }

        /**
         * an explicit function for clarity sake.
         * use to convert a chunkName (for eg. ui:home_tab_page) to
         * moduleChunkNames, i.e module: ui, chunkName: home_tab_page
         * @param moduleChunkId
         * @return moduleChunkNames
         */
        fun getModuleAndChunkNamesFromId(moduleChunkId: String): ModuleAndChunk {
            val moduleChunkNames = moduleChunkId.split(ChunkNames.getSeperator())
            // Only the first two parts are kept, so "a:b:c" yields chunkName "b". An id without
            // ':' throws IndexOutOfBoundsException.
            return ModuleAndChunk(module = moduleChunkNames[0], chunkName = moduleChunkNames[1])
        }

        data class ModuleAndChunk(val module: String, val chunkName: String)

    }

}
