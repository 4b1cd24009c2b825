package com.flipkart.shopsy.reactnative.nativeuimodules.camera

import com.facebook.react.bridge.ReadableArray
import com.flipkart.shopsy.reactnative.nativeuimodules.core.CommandHandler
import com.flipkart.shopsy.reactnative.nativeuimodules.core.IdentifiableView

/**
 * Only the commands in this list are registered with the base handler. An enum entry added below
 * but left out of this list is never registered.
 */
class CameraCommandHandler(private val viewModel:CameraViewModel):CommandHandler(
    registeredCommands = listOf(
        CameraCommands.START_RECORDING,
        CameraCommands.STOP_RECORDING,
        CameraCommands.TOGGLE_CAMERA,
        CameraCommands.TOGGLE_FLASH,
        CameraCommands.TAKE_PICTURE,
        CameraCommands.START_PREVIEW,
        CameraCommands.STOP_PREVIEW
    )
) {
    /**
     * Each commandName repeats its constant's own name, so renaming a constant means updating its
     * string as well.
     */
    enum class CameraCommands : ViewCommand {
        START_RECORDING {
            override val commandId: Int
                get() = 1
            override val commandName: String
                get() = "START_RECORDING"
        },
        STOP_RECORDING {
            override val commandId: Int
                get() = 2
            override val commandName: String
                get() = "STOP_RECORDING"
        },
        TOGGLE_CAMERA {
            override val commandId: Int
                get() = 3
            override val commandName: String
                get() = "TOGGLE_CAMERA"
        },
        TOGGLE_FLASH {
            override val commandId: Int
                get() = 4
            override val commandName: String
                get() = "TOGGLE_FLASH"
        },
        TAKE_PICTURE {
            override val commandId: Int
                get() = 5
            override val commandName: String
                get() = "TAKE_PICTURE"
        },
        START_PREVIEW {
            override val commandId: Int
                get() = 6
            override val commandName: String
                get() = "START_PREVIEW"
        },
        STOP_PREVIEW {
            override val commandId: Int
                get() = 7
            override val commandName: String
                get() = "STOP_PREVIEW"
        }
    }
    /**
     * The view and args are ignored. Every command acts on the single viewModel given to this
     * handler, so all views served by it are driven together.
     */
    override fun handleCommand(view: IdentifiableView, command: ViewCommand, args: ReadableArray?) {

        // Used as a statement, this when needs no else branch. A ViewCommand outside
        // CameraCommands does nothing.
        when (command) {
            CameraCommands.START_RECORDING ->{
                viewModel.startCapturingVideo()
            }
            CameraCommands.TAKE_PICTURE ->{
                viewModel.capturePicture()
            }
            CameraCommands.STOP_RECORDING ->{
                viewModel.stopCapturingVideo()
            }
            CameraCommands.TOGGLE_FLASH ->{
                viewModel.toggleFlash()
            }
            CameraCommands.TOGGLE_CAMERA ->{
                viewModel.switchFacing()
            }
            // Preview start and stop reuse the viewModel's resume and pause paths.
            CameraCommands.START_PREVIEW ->{
                viewModel.onResume()
            }
            CameraCommands.STOP_PREVIEW ->{
                viewModel.onPause()
            }
        }
    }
}
