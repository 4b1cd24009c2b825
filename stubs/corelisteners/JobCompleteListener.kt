// Stand-in for the MoEngage SDK core's JobCompleteListener (no registry serves the SDK here): told when a background job ends.
package corelisteners

import coremodel.JobMeta

interface JobCompleteListener {
    fun jobComplete(jobMeta: JobMeta)
}
