/*
 * Registers a fixed list of view commands, indexed both by numeric ID and by name, and routes each
 * command arriving from the React Native bridge to the subclass's handleCommand. Both lookup maps
 * are filled once in the constructor and only read after that.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.core

import android.view.View
import com.facebook.react.bridge.ReadableArray

abstract class CommandHandler(commands: List<ViewCommand>) {
    /**
     * Keyed by getCommandId. A later command with the same ID replaces the earlier one, and the
     * name map below behaves the same way for names.
     */
    private val commandsIDMap = HashMap<Int, ViewCommand>()
    private val commandsNameMap = HashMap<String, ViewCommand>()

    init {
        commands.forEach {
            addViewCommand(it.getCommandId(), it.getCommandName(), it);
        }
    }

    private fun addViewCommand(commandId: Int, commandName: String, command: ViewCommand) {
        commandsIDMap[commandId] = command
        commandsNameMap[commandName] = command
    }

    fun getCommandsIDMap() : Map<String, Int> {
        // Inverts the ID map into command name to ID. If two IDs share a name, only one of them is
        // kept.
        return commandsIDMap.entries.associate { it.value.getCommandName() to it.key  }
    }

    fun getCommandsNameMap() : Map<String, String> {
        return commandsNameMap.entries.associate {it.value.getCommandName() to it.key }
    }

    fun receiveCommand(view: View?, commandId: Int, array: ReadableArray?) {
        // A view that does not implement IdentifiableView is skipped without error. An
        // identifiable view with an unknown ID throws.
        if(view is IdentifiableView) {
            commandsIDMap[commandId].also {
                it?.let { command ->
                    handleCommand(view, command, array)
                } ?: run {
                    throw IllegalArgumentException("Command doesn't exist in map")
                }
            }
        }
    }

    fun receiveCommand(view: View?, commandName: String, array: ReadableArray?) {
        if(view is IdentifiableView) {
            commandsNameMap[commandName].also {
                it?.let { command ->
                    handleCommand(view, command, array)
                } ?: run {
                    throw IllegalArgumentException("Command doesn't exist in map")
                }
            }
        }
    }

    abstract fun handleCommand(view: IdentifiableView, commandName: ViewCommand, array: ReadableArray?);

    interface ViewCommand {
        fun getCommandId(): Int;
        fun getCommandName(): String;
    }
}
