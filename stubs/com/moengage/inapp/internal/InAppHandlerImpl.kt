// Stand-in for the MoEngage in-app module's handler (no registry serves the SDK here): the module is not delivered,
// so this class is no in-app handler and the core finds the module absent.
package com.moengage.inapp.internal

class InAppHandlerImpl
