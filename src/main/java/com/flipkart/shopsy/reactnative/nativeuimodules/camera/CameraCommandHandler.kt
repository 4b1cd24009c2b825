/*
 * Maps commands arriving from the React Native side onto calls to a single CameraViewModel. The
 * seven CameraCommands constants are passed to the CommandHandler base constructor, and
 * handleCommand routes each constant to one view-model method. Preview start and stop reuse the
 * view model's onResume and onPause instead of dedicated preview methods.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.camera

import com.facebook.react.bridge.ReadableArray
import com.flipkart.shopsy.reactnative.nativeuimodules.core.CommandHandler
import com.flipkart.shopsy.reactnative.nativeuimodules.core.IdentifiableView

class CameraCommandHandler(private val viewModel:CameraViewModel):CommandHandler(
    commands = listOf(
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
     * Each constant has a fixed integer id from 1 to 7 and a name equal to its own constant name;
     * the ids are all distinct, so a new command needs an unused id.
     */
    enum class CameraCommands : ViewCommand {
        START_RECORDING {
            override fun getCommandId(): Int = 1
            override fun getCommandName(): String = "START_RECORDING"
        },
        STOP_RECORDING {
            override fun getCommandId(): Int = 2
            override fun getCommandName(): String = "STOP_RECORDING"
        },
        TOGGLE_CAMERA {
            override fun getCommandId(): Int = 3
            override fun getCommandName(): String = "TOGGLE_CAMERA"
        },
        TOGGLE_FLASH {
            override fun getCommandId(): Int = 4
            override fun getCommandName(): String = "TOGGLE_FLASH"
        },
        TAKE_PICTURE {
            override fun getCommandId(): Int = 5
            override fun getCommandName(): String = "TAKE_PICTURE"
        },
        START_PREVIEW {
            override fun getCommandId(): Int = 6
            override fun getCommandName(): String = "START_PREVIEW"
        },
        STOP_PREVIEW {
            override fun getCommandId(): Int = 7
            override fun getCommandName(): String = "STOP_PREVIEW"
        }
    }
    /**
     * Neither view nor args is read, so every command acts on the one viewModel supplied at
     * construction, whichever view sent it.
     */
    override fun handleCommand(view: IdentifiableView, command: ViewCommand, args: ReadableArray?) {

        // The subject is typed as ViewCommand rather than CameraCommands, so this when has no else
        // branch; a ViewCommand that is not a CameraCommands constant matches nothing and does
        // nothing.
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
            // Showing and hiding the preview go through the view model's resume and pause calls,
            // so the preview follows the same path as lifecycle changes.
            CameraCommands.START_PREVIEW ->{
                viewModel.onResume()
            }
            CameraCommands.STOP_PREVIEW ->{
                viewModel.onPause()
            }
        }
    }
}
