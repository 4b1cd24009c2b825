/*
 * Overrides only the load control, returning a TaskPriorityLoadControl bound to the shared cache
 * manager's priority task manager; this call creates the manager if it does not exist yet.
 */
package player

import android.content.Context
import com.flipkart.media.cache.CacheManager
import com.google.android.exoplayer2.DefaultLoadControl
import loadcontrol.TaskPriorityLoadControl

class LoadControlFactory : DefaultPlayerComponents() {
    override fun getLoadControl(context: Context): DefaultLoadControl {
        val cacheManager: CacheManager = CacheManagerProvider.getInstance(context)
        return TaskPriorityLoadControl(cacheManager.getPriorityTaskManager())
    }
}
