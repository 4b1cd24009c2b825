/*
 * Renders a voice input bar that switches among listening animation, transcript status, loading,
 * result, chit-chat and onboarding prompt panels. The view is itself the VoiceState observer:
 * onChanged passes non-null states to updateUI, which compares each one with the stored
 * currentState to pick a transition, such as expanding the mic button on entering Idle. A second
 * observer from getChitChatObserver routes ChitChatState to the result, chit-chat or prompt panel.
 * Taps on the mic, progress view and icons go to the VoiceInputBarListener, and setHintSubtext
 * supplies the rich sub-text each panel writes into the shared hint view.
 */
package com.flipkart.shopsy.voice.view;

import wrapper.ValueWrapper;

import app.ui.CalloutData;
import app.ui.ImageComponent;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.imageload.LoadListener;
import app.log.Logger2;

import chitchat.ChitChatState;

import com.flipkart.android.configmodel.VoiceConfig;
import com.flipkart.android.voice.s2tlibrary.common.model.Transcription;
import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.ExpandingCollapsingButton;
import com.flipkart.shopsy.customviews.speechrecognitionview.RecognitionProgressView;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.zenlevia.Zenlevia;
import com.flipkart.shopsy.voice.VoiceState;

import zenlevia.ZenleviaManager;

import app.richtext.RichTextViews;

import java.util.Map;

public class VoiceInputBarView extends RelativeLayout implements ExpandingCollapsingButton.ExpandCollapseListener, Observer<VoiceState> {

    private TextView titleView;
    private ExpandingCollapsingButton micButton;
    private TextView affordanceView;
    private RecognitionProgressView progressView;
    private TextView statusTextView;
    private LinearLayout resultContainer;
    private ViewGroup chitChatContainer;
    /**
     * Bound once, so every getChitChatObserver call returns this same instance.
     */
    private Observer<ChitChatState> chitChatObserver = this::handleChitChat;
    private VoiceInputBarListener listener;
    /**
     * Last state stored by updateUI; it is null until the first one arrives, which updateUI treats
     * like any non-Idle previous state.
     */
    private VoiceState currentState;
    private CalloutData resultRichText;
    private CalloutData transcriptRichText;
    private CalloutData loadingRichText;
    private String locale;
    private boolean showOnboarding;
    private VoiceConfig voiceConfig;
    private ViewGroup onboardingContainer;
    private TextView hintSubtextView;
    private TextView chitChatTitleView;
    private TextView chitChatMessageView;
    private ImageView loadingGifView;
    private ImageView settingsIconView;
    private ImageView helpIconView;
    /**
     * Set by showChitChat and cleared by showTranscript or a locale change; resetView reads it to
     * choose between the chit-chat and result panels.
     */
    private boolean isChitChatShown;

    /**
     * Views are bound here, so every view field is set before any public method runs; with a null
     * listener, mic and progress taps do nothing.
     */
    public VoiceInputBarView(Context context, VoiceInputBarListener listener) {
        super(context);
        this.listener = listener;
        bindViews();
    }

    /**
     * One non-empty text, title or affordance, is enough to show the result panel; if both are
     * empty, resetView keeps it hidden.
     */
    private int computeResultVisibility() {
        return TextUtils.isEmpty(titleView.getText()) && TextUtils.isEmpty(affordanceView.getText()) ? GONE : VISIBLE;
    }

    private void onHelpIconClicked(ValueWrapper<ImageComponent> help, View view) {
        this.listener.emitAction(help.navigationData);
    }

    /**
     * The primary text is used only when the configured speech-to-text language code equals the
     * current locale, ignoring case. For example, code "xx" with locale "XX" gives getText(); a
     * null config, code or locale gives the English text.
     */
    private String pickTranscriptText(Transcription transcription) {
        String hindi = this.voiceConfig == null ? null : this.voiceConfig.s2tLanguageCode;
        if (hindi != null && this.locale != null && hindi.equalsIgnoreCase(this.locale)) {
            return transcription.getText();
        }
        return transcription.getEnglishText();
    }

    private void onSettingsIconClicked(ValueWrapper<ImageComponent> settingsIconNav, View view) {
        this.listener.emitAction(settingsIconNav.navigationData);
    }

    /**
     * Runs as the callback of the transform started in setListeningAnimationLoading, so rotation
     * begins after the transform ends.
     */
    private void onTransformFinished() {
        progressView.startRotateInterpolation();
    }

    /**
     * Any other state, including null, matches no branch and leaves the view unchanged.
     */
    private void handleChitChat(ChitChatState state) {
        if (state instanceof ChitChatState.Result) {
            ChitChatState.Result result = (ChitChatState.Result) state;
            showResult(result.getTitle(), result.getMessage());
            return;
        }
        if (state instanceof ChitChatState.ChitChat) {
            ChitChatState.ChitChat chitChat = (ChitChatState.ChitChat) state;
            showChitChat(chitChat.getMessage(), chitChat.getSubtext());
            return;
        }
        if (state instanceof ChitChatState.Prompt) {
            showPrompt();
        }
    }

    private void bindViews() {
        // A null config makes pickTranscriptText fall back to English and makes loadGif2 skip the
        // GIF.
        voiceConfig = FlipkartApplication.getConfigManager().getVoiceConfig();
        // Inflating with this as the parent attaches the layout here, so the lookups below search
        // inside it.
        View root = RelativeLayout.inflate(getContext(), R.layout.voice_bar, this);
        statusTextView = root.findViewById(R.id.status);
        titleView = root.findViewById(R.id.heading);
        micButton = root.findViewById(R.id.mic_button);
        affordanceView = root.findViewById(R.id.affordance);
        progressView = root.findViewById(R.id.speech_recognition_view);
        resultContainer = root.findViewById(R.id.result);
        // Taps within 500 ms of the previous one are dropped. The zenlevia plays only when a
        // listener is set.
        micButton.setOnClickListener(new DebouncedClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    ZenleviaManager.INSTANCE.playZenlevia(getContext(), Zenlevia.MIC_TAP);
                    listener.onButtonClicked();
                }
            }
        });

        // Teal is the default, until setAnimationColor or a failed mic icon load sets the color
        // again.
        progressView.setSingleColor(getContext().getResources().getColor(R.color.voice_teal));
        // This listener keeps its own click times, so a mic tap does not suppress a progress tap.
        progressView.setOnClickListener(new DebouncedClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSpeechRecognitionViewClicked();
                }
            }
        });

        chitChatContainer = root.findViewById(R.id.chit_chat);
        onboardingContainer = root.findViewById(R.id.hint);
        hintSubtextView = root.findViewById(R.id.hint_subtext);
        chitChatTitleView = root.findViewById(R.id.chit_chat_title);
        chitChatMessageView = root.findViewById(R.id.chit_chat_message);
        loadingGifView = root.findViewById(R.id.loading_hint_gif);

        // Settings and help icons
        settingsIconView = root.findViewById(R.id.settings_icon);
        helpIconView = root.findViewById(R.id.help_icon);
    }

    @Override
    public void collapsed() {
        // Runs through the listener passed to micButton.collapse in updateUI. It hides the button
        // and starts the listening animation.
        setListeningAnimationVisible();
    }

    @Override
    public void expanded() {
        // no-op
    }

    public Observer<ChitChatState> getChitChatObserver() {
        return this.chitChatObserver;
    }

    /**
     * This view is the observer, so callers register it directly.
     */
    public Observer<VoiceState> getObserver() {
        return this;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The posted relayout runs after this call returns and re-measures at the current bounds,
        // so child content changes are laid out without the view's size changing.
        post(this::relayout);
    }

    private void relayout() {
        // measure the widget so that it automatically adjusts width and height
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    public void setAffordances(String[] affordances) {
        // Only the first affordance is shown; a null or empty array leaves the previous text in
        // place.
        if (affordances != null && affordances.length > 0) {
            affordanceView.setText(affordances[0]);
        }
    }

    public void setAnimationColor(String colorCode) {
        try {
            int color = Color.parseColor(colorCode);
            progressView.setSingleColor(color);
        } catch (IllegalArgumentException iae) {
            Logger2.error("VoiceInputBarView", "Invalid color code passed : " + colorCode, iae);
        }
    }

    public void setBoldText(String boldText) {
        // Null or empty text leaves the current title unchanged.
        if (boldText == null || TextUtils.isEmpty(boldText)) {
            return;
        }
        titleView.setText(boldText);
    }

    private void loadIcon(String url, ImageView iconView) {
        // Icons are requested as a square sized by the dimen, truncated to int; when no request
        // can be built, the view keeps whatever it showed before.
        int dimen = (int) getContext().getResources().getDimension(R.dimen.satyabhama_pixel_24);
        FkRukminiRequest request = ImageUtils.getRukminiUrl(url, dimen, dimen);
        if (request == null) {
            return;
        }
        ImageUtils.loadImage(getContext(), request, iconView);
    }

    public void setHelpIcon(ValueWrapper<ImageComponent> help) {
        // A missing wrapper, value or URL hides the icon; otherwise the click listener is replaced
        // on every call.
        if (help == null || help.value == null || help.value.url == null) {
            helpIconView.setVisibility(GONE);
            return;
        }
        helpIconView.setVisibility(VISIBLE);
        loadIcon(help.value.url, helpIconView);
        helpIconView.setOnClickListener((view) -> onHelpIconClicked(help, view));
    }

    /**
     * These are only stored; each is applied the next time a matching panel is shown.
     */
    public void setHintSubtext(CalloutData resultRichText, CalloutData transcriptionRichText, CalloutData loadingRichText) {
        this.resultRichText = resultRichText;
        this.transcriptRichText = transcriptionRichText;
        this.loadingRichText = loadingRichText;
    }

    public void setListeningAnimationInvisible() {
        // Each step runs only on a real change, so repeated calls do not stop the animation again.
        if (progressView != null && progressView.getVisibility() != INVISIBLE) {
            progressView.setVisibility(INVISIBLE);
            progressView.setIsSpeaking(false);
            progressView.stop();
        }
        if (micButton != null && micButton.getVisibility() != VISIBLE) {
            micButton.setVisibility(VISIBLE);
        }
    }

    /**
     * The guard keeps repeated Fetching updates from replaying the end zenlevia or restarting the
     * transform. Rotation starts only once the transform finishes.
     */
    public void setListeningAnimationLoading() {
        if (progressView != null && !progressView.isFetchingAnimationOn()) {
            ZenleviaManager.INSTANCE.playZenlevia(progressView.getContext(), Zenlevia.MIC_END);
            progressView.startTransformInterpolation(this::onTransformFinished);
        }
    }

    public void setListeningAnimationVisible() {
        // The animation is started only when becoming visible, so repeated calls do not restart
        // it.
        if (progressView != null && progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
            progressView.setIsSpeaking(true);
            progressView.play();
        }
        if (micButton != null && micButton.getVisibility() != GONE) {
            micButton.setVisibility(GONE);
        }
    }

    public void setLocale(String locale) {
        // After a locale change, the next resetView shows the result panel instead of stale
        // chit-chat; loadGif2 also looks up GIFs by this locale.
        if (!TextUtils.equals(locale, this.locale)) {
            // reset chit-chat's state
            isChitChatShown = false;
        }
        this.locale = locale;
    }

    public void setMicIcon(ImageComponent mic) {
        // mic must be non-null, since its url is read at once.
        int dimen = (int) getContext().getResources().getDimension(R.dimen.satyabhama_pixel_24);
        FkRukminiRequest request = ImageUtils.getRukminiUrl(mic.url, dimen, dimen);
        if (request == null) {
            return;
        }
        request.setDefaultResourceId(R.drawable.ic_mic_blue_24px);
        request.setErrorResourceId(R.drawable.ic_mic_blue_24px);
        ImageUtils.loadImage(getContext(), request, micButton, new LoadListener<BaseRequest, Object>() {
            @Override
            public boolean onLoadFailure(Exception e, BaseRequest model) {
                // A failed load resets the listening animation to the default teal.
                progressView.setSingleColor(getContext().getResources().getColor(R.color.voice_teal));
                return false;
            }

            @Override
            public boolean onLoadSuccess(Object resource, BaseRequest model, boolean isFromMemoryCache) {
                return false;
            }
        });
    }

    public void setRMSChanged(double rmsDb) {
        // The level is narrowed to float for the progress view.
        progressView.onRmsChanged((float) rmsDb);
    }

    public void setSettingsIcon(ValueWrapper<ImageComponent> settings) {
        if (settings == null || settings.value == null || settings.value.url == null) {
            settingsIconView.setVisibility(GONE);
            return;
        }
        settingsIconView.setVisibility(VISIBLE);
        loadIcon(settings.value.url, settingsIconView);
        settingsIconView.setOnClickListener((view) -> onSettingsIconClicked(settings, view));
    }

    public void setShowOnboarding(boolean show) {
        showOnboarding = show;
    }

    private void showLoading(String text) {
        // Empty text keeps the last transcript shown while loading.
        showStatus(text);
        if (loadingRichText != null) // show the sub-text for loading
        {
            RichTextViews.setRichTextValue(hintSubtextView, loadingRichText, false);
        }
    }

    // show the listening UI, after discarding any other UI
    private void resetView() {
        // The status text is cleared, so a later showStatus(null) shows an empty status.
        onboardingContainer.setVisibility(GONE);
        statusTextView.setVisibility(GONE);
        statusTextView.setText("");
        // Chit-chat stays on screen across an Idle reset until a transcript or locale change
        // clears the flag.
        if (isChitChatShown) {
            chitChatContainer.setVisibility(VISIBLE);
            resultContainer.setVisibility(GONE);
        } else {
            chitChatContainer.setVisibility(GONE);
            resultContainer.setVisibility(computeResultVisibility());
        }
        if (resultRichText != null) // show the sub-text for results and prompt
        {
            RichTextViews.setRichTextValue(hintSubtextView, resultRichText, false);
        }
    }

    private void showChitChat(String message, String subtext) {
        chitChatTitleView.setText(message);
        chitChatMessageView.setText(subtext);

        chitChatContainer.setVisibility(VISIBLE);
        onboardingContainer.setVisibility(GONE);
        statusTextView.setVisibility(GONE);
        resultContainer.setVisibility(GONE);
        // Recorded so that a later Idle reset keeps this panel instead of the result.
        isChitChatShown = true;
        if (resultRichText != null) // show the sub-text for results and prompt
        {
            RichTextViews.setRichTextValue(hintSubtextView, resultRichText, false);
        }
        // The GIF is loaded only when onboarding is enabled.
        if (showOnboarding) {
            loadGif2();
        }
    }

    private void showPrompt() {
        onboardingContainer.setVisibility(VISIBLE);
        statusTextView.setVisibility(GONE);
        chitChatContainer.setVisibility(GONE);
        resultContainer.setVisibility(GONE);
        loadingGifView.setVisibility(GONE);
        // INVISIBLE hides the sub-text but keeps its space in the layout.
        hintSubtextView.setVisibility(INVISIBLE);
    }

    // show the status - text could be null if you are coming from transcription
    private void showStatus(String text) {
        statusTextView.setVisibility(VISIBLE);
        onboardingContainer.setVisibility(GONE);
        chitChatContainer.setVisibility(GONE);
        resultContainer.setVisibility(GONE);
        loadingGifView.setVisibility(GONE);
        // Null or empty text keeps the previous status, as when Stopped calls
        // showTranscript(null).
        if (!TextUtils.isEmpty(text)) {
            statusTextView.setText(text);
        }
    }

    // show the result
    private void showResult(String title, String subtext) {
        titleView.setText(title);
        affordanceView.setText(subtext);

        resultContainer.setVisibility(VISIBLE);
        onboardingContainer.setVisibility(GONE);
        statusTextView.setVisibility(GONE);
        chitChatContainer.setVisibility(GONE);
        if (resultRichText != null) // show the sub-text for results and prompt
        {
            RichTextViews.setRichTextValue(hintSubtextView, resultRichText, false);
        }
        if (showOnboarding) {
            loadGif2();
        }
    }

    // show the transcript
    private void showTranscript(String text) {
        // A transcript ends chit-chat, so the next Idle reset shows the result panel.
        isChitChatShown = false;
        showStatus(text);
        if (transcriptRichText != null) // show the sub-text for transcription
        {
            RichTextViews.setRichTextValue(hintSubtextView, transcriptRichText, false);
        }
    }

    private void loadGif2() {
        if (voiceConfig == null || voiceConfig.onboardingGifs == null) {
            return;
        }
        Map<String, String> onboardingGifs = voiceConfig.onboardingGifs;
        // The GIF is picked by the current locale; a locale with no entry leaves the GIF view as
        // it was.
        String url = onboardingGifs.get(locale);

        if (url == null) {
            return;
        }

        loadingGifView.setVisibility(VISIBLE);

        // load the onboarding GIF through Satyabhama
        SatyabhamaProvider.getSatyabhama(getContext())
                .with(getContext())
                .loadGif(new RukminiRequest(url))
                .into(loadingGifView);
    }

    @Override
    public void onChanged(VoiceState newState) {
        // Null updates are dropped, and currentState is not touched.
        if (newState == null) {
            return;
        }
        updateUI(newState);
    }

    public void updateUI(VoiceState newState) {
        // Entering Idle resets the panels and hides the animation. The mic expands unless the
        // previous state was also Idle, and a first Idle, with currentState null, does expand it.
        if (newState instanceof VoiceState.Idle) {
            resetView();
            setListeningAnimationInvisible();

            // expand the button, unless it is already idle
            if (!(currentState instanceof VoiceState.Idle)) {
                micButton.expand(this);
            }
        } else if (newState instanceof VoiceState.Stopped) {
            // Stopped acts only right after Idle; from any other state nothing changes, but it is
            // still stored below.
            if (currentState instanceof VoiceState.Idle) {
                micButton.collapse(this);
                showTranscript(null);
            }
        } else if (newState instanceof VoiceState.Listening) {
            // These early returns skip the save at the end, so currentState stays as it was. For
            // example, Idle, then Stopped, then Listening updates the RMS and transcript, while a
            // Listening update right after Fetching is ignored.
            if (currentState == null || currentState instanceof VoiceState.Idle
                    || (currentState instanceof VoiceState.Fetching)) {
                // ignore listening updates in these states; the current state is kept
                return;
            } else {
                // update transcription and change UI or create one
                VoiceState.Listening listeningState = (VoiceState.Listening) newState;
                setRMSChanged(listeningState.getRMS());
                if (listeningState.getTranscription() != null) {
                    String text = pickTranscriptText(listeningState.getTranscription());
                    showTranscript(text);
                }
            }
        } else {
            // activate loader
            setListeningAnimationLoading();
            VoiceState.Fetching fetchingState = (VoiceState.Fetching) newState;
            // update transcription to the latest known
            if (fetchingState.getTranscription() != null) {
                // update the text
                String text = pickTranscriptText(fetchingState.getTranscription());
                showLoading(text);
            }
        }
        // save this state as the current state
        currentState = newState;
    }
}
