package chitchat

/**
 * What the voice bar shows besides listening: hints, a reply, an error, a prompt to speak, or no
 * network.
 */
sealed class ChitChatState {
    object Idle : ChitChatState()
    object NoNetwork : ChitChatState()
    object Prompt : ChitChatState()
    data class Hints(val title: String, val hints: List<String>) : ChitChatState()
    data class Error(val title: String, val message: String) : ChitChatState()
    data class Result(val title: String?, val message: String?) : ChitChatState()
    data class ChitChat(val message: String?, val subtext: String?) : ChitChatState()
}
