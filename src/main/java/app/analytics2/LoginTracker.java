/*
 * Turns login, signup and password-reset steps into analytics calls on OmnitureTracker. Each
 * tracking method first derives the page type from the last saved page type and resolves a login
 * source from the triggering RenderableAction. It then names the flow, either from an
 * OTPVerificationType through flowTrackingName or from a string the caller passes, before choosing
 * an event value. Methods taking OtpData return without sending anything when it is null. Success
 * paths send the action event first and then call appendPageData to pass the success page data as
 * well.
 */
package app.analytics2;

import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.otpprocessing.OTPVerificationType;
import com.flipkart.shopsy.otpprocessing.OtpData;
import com.flipkart.shopsy.utils.PhoneUtils;

public class LoginTracker {

  /**
   * Converts the enum with flowTrackingName, so a flow outside its mapped groups is reported as
   * None.
   */
  public static void appendPageData(RenderableAction action, OTPVerificationType loginFlow, boolean isMobile, boolean isAppLaunch) {
    appendPageData(action, flowTrackingName(loginFlow), isMobile, isAppLaunch);
  }

  public static void appendPageData(RenderableAction action, String loginFlow, boolean isMobile, boolean isAppLaunch) {
    String pageType = currentPageType();
    String source = resolveLoginSource(action, pageType, isAppLaunch);
    OmnitureTracker.setLoginSuccessfulPageData(pageType, source, loginFlow, isMobile ? "Mobile_Successful" : "Email_Successful");
  }

  /**
   * Returns the text before the first space, so "Sign in now" gives Sign. A leading space gives an
   * empty string, which resolveLoginSource replaces with the page type. A title made only of
   * spaces splits to nothing and is returned whole.
   */
  private static String firstWord(String title) {
    String[] parts = title.split(" ");
    return parts.length > 0 ? parts[0] : title;
  }

  /**
   * Groups flow types into tracking names: ordinary login and verification flows give Login,
   * checkout flows give Login2Step, and the two signup flows get their own names. Unlisted flows
   * give None, and a null flow throws NullPointerException from the enum switch.
   */
  private static String flowTrackingName(OTPVerificationType loginFlow) {
    switch (loginFlow) {
      case LOGIN_TWO_STEP:
      case FORGOTPASSWORD:
      case NEWEMAILADDITION:
      case VERIFICATION:
      case PROFILEVERIFICATION:
      case EMAILVERIFICATION:
      case CHATMOBILEVERIFICATION:
      case ULTRAEMAILVERIFICATION:
      case CHURNEDMOBILENUMBER:
      case CHURNEDMOBILEEMAILVERIFICATION:
        return "Login";

      case SIGNUP:
        return "Signup";

      case CHECKOUTLOGIN:
      case CHECKOUTLOGINVERIFICATION:
      case CHECKOUTVERIFICATIONEMAIL:
      case CHECKOUTLOGINFORGOT:
        return "Login2Step";

      case CHECKOUTLOGINSIGNUP:
        return "Login2Step SignUp";

      case TWO_FACTOR_AUTHENTICATION:
        return "TwoFactorAuthentication";
    }
    return "None";
  }

  /**
   * Takes the text after the last underscore of otracker, so hp_banner_login gives login. The
   * caller has already checked that tracking and otracker are set. An otracker made only of
   * underscores splits to nothing and yields source, which is empty at that point.
   */
  private static String lastTrackingSegment(RenderableAction action, String source) {
    String[] parts = action.getTracking().otracker.split("_");
    return parts.length > 0 ? parts[parts.length - 1] : source;
  }

  /**
   * Shortens the last page type saved in AppPreferences; the short name none is reported as FL.
   */
  private static String currentPageType() {
    String pageType = PageTypeUtils.getShortName(AppPreferences.instance().getLastPageTypeInPageTypeUtil());
    return "none".equals(pageType) ? "FL" : pageType;
  }

  /**
   * App launch always wins. Otherwise the first match is used: an ultra screen, then the tracking
   * value, then the original action, then the first word of the title, then the screen type. An empty
   * result or a null action falls back to pageType, and the result then goes through
   * LoginSourceMapper.
   */
  private static String resolveLoginSource(RenderableAction action, String pageType, boolean isAppLaunch) {
    if (isAppLaunch) {
      return "Launch";
    }
    else {
      // Starting empty lets a null action, or a branch that finds nothing, fall through to
      // pageType below.
      String source = "";
      if (action != null) {
        if ("ultra".equals(action.getScreenType())) {
          source = ultraSource(action);
        }
        else if (action.getTracking() != null && !TextUtils.isEmpty(action.getTracking().otracker)) {
          source = lastTrackingSegment(action, source);
        }
        else if (hasOriginalAction(action)) {
          // hasOriginalAction has already checked its class and that its type is not empty.
          source = ((RenderableAction) action.getParams().get("originalActionType")).type;
        }
        else if (hasTitleParam(action)) {
          source = firstWord((String)action.getParams().get("title"));
        }
        else {
          // Reads the screenType field directly; a null or empty value also ends in pageType.
          source = action.screenType;
        }
      }
      source = LoginSourceMapper.getLoginSourceString(!TextUtils.isEmpty(source) ? source : pageType); // if source is empty, use pageType instead.
      return source;
    }
  }

  private static String ultraSource(RenderableAction action) {
    // A missing params map is treated like a missing clientId: clientId 42 gives ultra_42, and no
    // clientId gives ultra.
    Object clientId = action.getParams() != null ? action.getParams().get("clientId") : null;
    if (clientId != null) {
      return "ultra" + "_" + clientId.toString();
    }
    else {
      return "ultra";
    }
  }

  private static boolean hasTitleParam(RenderableAction action) {
    // Checks the type and emptiness so that the cast and the firstWord call in resolveLoginSource
    // cannot fail.
    return action.getParams() != null && action.getParams().get("title") instanceof String && !TextUtils.isEmpty((String)action.getParams().get("title"));
  }

  private static boolean hasOriginalAction(RenderableAction action) {
    // Only a RenderableAction with a non-empty type qualifies, which lets resolveLoginSource cast
    // it and read it directly.
    return action.getParams() != null && action.getParams().get("originalActionType") instanceof RenderableAction && !TextUtils.isEmpty((((RenderableAction)action.getParams().get("originalActionType")).type));
  }

  /**
   * Shared by the page-view methods: it resolves the source the same way as actions do, then sends
   * the page view with the given extra data and event name.
   */
  private static void sendPageView(String pageType, RenderableAction action, String loginFlow, String extraData, String eventName, boolean isAppLaunch) {
    String source = resolveLoginSource(action, pageType, isAppLaunch);
    OmnitureTracker.sendLoginPageViewTracking(pageType, source, loginFlow, extraData, eventName);
  }

  public static boolean isSignupFlow(OTPVerificationType otpVerificationType) {
    // Only SIGNUP and CHECKOUTLOGINSIGNUP count; null gives false.
    return otpVerificationType == OTPVerificationType.SIGNUP || otpVerificationType == OTPVerificationType.CHECKOUTLOGINSIGNUP;
  }

  public static void sendLoginAction(String action, OtpData otpData, String value) {
    // Without OtpData there is no action, flow or launch flag, so nothing is sent.
    if (otpData == null) return;
    String pageType = currentPageType();
    String source = resolveLoginSource(otpData.getAction(), pageType, otpData.isAppLaunch());
    OmnitureTracker.sendLoginAction(pageType, source, flowTrackingName(otpData.getFlowType()), value, action);
  }

  public static void sendExitAction(OtpData otpData, String userId) {
    // Mobile is tested before email, and a userId that is neither reports Displayed Exit. A null
    // otpData means nothing is sent.
    String exitValue = PhoneUtils.isValidMobile(userId) ? "Mobile_Entered Exit" : PhoneUtils.isValidEmail(userId) ? "Email_Entered Exit" : "Displayed Exit";
    sendLoginAction("Login Dismissed", otpData, exitValue);
  }

  public static void sendLoginSkipFromOtherPages() {
    // Sends only the action and its value, with no page type, source or flow.
    OmnitureTracker.sendLastLoginPrp21Value("Login Dismissed", " Exit");
  }

  /**
   * Works like the OtpData overload, but the flow name, launch flag and action come straight from
   * the caller.
   */
  public static void sendLoginAction(String action, String flowName, boolean isAppLaunch, RenderableAction rdAction, String value) {
    String pageType = currentPageType();
    String source = resolveLoginSource(rdAction, pageType, isAppLaunch);
    OmnitureTracker.sendLoginAction(pageType, source, flowName, value, action);
  }

  public static void sendExitAction(String flowName, boolean isAppLaunch, RenderableAction rdAction, String userId) {
    String exitValue = PhoneUtils.isValidMobile(userId) ? "Mobile_Entered Exit" : PhoneUtils.isValidEmail(userId) ? "Email_Entered Exit" : "Displayed Exit";
    String pageType = currentPageType();
    String source = resolveLoginSource(rdAction, pageType, isAppLaunch);
    OmnitureTracker.sendLoginAction(pageType, source, flowName, exitValue, "Login Dismissed");
  }

  public static void sendLoginSuccessAction(String loginFlow, boolean isAppLaunch, RenderableAction action, boolean isMobile, boolean isOTPagreed, boolean isAutoDetected) {
    String pageType = currentPageType();
    String source = resolveLoginSource(action, pageType, isAppLaunch);
    String event = isMobile ? "Mobile_Successful" : "Email_Successful";
    String actionName = isMobile ? "Mobile Login Success" : "Email Login Success";
    // The action event goes first. appendPageData then records page data under the fixed flow name
    // Login and resolves the source a second time.
    OmnitureTracker.sendLoginAction(pageType, source, loginFlow, event, actionName, true, false, isOTPagreed, isAutoDetected);
    appendPageData(action, "Login", isMobile, isAppLaunch);
  }

  public static void sendManualOTPClickLoginAction(OtpData otpData) {

    if (otpData == null) return;

    String eventValue;
    // Only FORGOTPASSWORD chooses between the mobile and email texts; every other flow reports
    // Mobile_Enter_OTP_Manual.
    if (otpData.getFlowType() == OTPVerificationType.FORGOTPASSWORD) {
      String fpText = otpData.isMobile() ? "Forgot_Password_Mobile_Enter_OTP_Manual" : "Forgot_Password_Email_Enter_OTP_Manual";
      eventValue = fpText;
    }
    else {
      eventValue = "Mobile_Enter_OTP_Manual";
    }
    sendLoginAction("Enter OTP manually", otpData, eventValue);
  }

  public static void sendPageViewTrackingInfoUsingAction(PageName name, PageType type, RenderableAction rdAction, String flowType, boolean isMobile, boolean isAppLaunch) {
    OmnitureTracker.sendLoginPage(name, type);
    // Makes two calls: one sends the page name and type, and one sends a page view with extra data
    // Displayed and event <flowType>:Main_Screen, such as Login:Main_Screen.
    sendPageView(currentPageType(), rdAction, flowType, "Displayed", flowType + ":Main_Screen", isAppLaunch);
  }

  public static void sendPasswordSuccessAction(OtpData otpData, OTPVerificationType loginFlow) {
    if (otpData == null) return;
    String pageType = currentPageType();
    String source = resolveLoginSource(otpData.getAction(), pageType, otpData.isAppLaunch());
    // Signup flows report a set-password success, and all others report a forgot-password success
    // split by mobile or email. Both then pass the flow enum to appendPageData.
    if (isSignupFlow(loginFlow)) {
      OmnitureTracker.sendLoginAction(pageType, source, flowTrackingName(loginFlow), "Set_Password_Mobile_Successful", "Set Password Success", false, true, false, false);
    }
    else {
      OmnitureTracker.sendLoginAction(pageType, source, flowTrackingName(loginFlow),
          otpData.isMobile() ? "Forgot_Password_Mobile_Successful" : "Forgot_Password_Email_Successful", "Password reset successfully",
          true, false, false, false);
    }

    appendPageData(otpData.getAction(), loginFlow, otpData.isMobile(), otpData.isAppLaunch());

  }

  public static void sendOTPHandlerPageViewTrackingInfo(OTPVerificationType loginFlow, RenderableAction rdAction, boolean isMobileFP, boolean isAppLaunch, boolean isOTPAutodetected) {

    String flowTrackingName = flowTrackingName(loginFlow);
    // Reference comparison works here because flowTrackingName returns string literals, and equal
    // literals are one shared instance. A flow mapped to None sends nothing.
    if (flowTrackingName != "None") {
      String eventValue;
      // Both signup names always report the autodetect event, whatever isOTPAutodetected says.
      // Other flows with isMobileFP and autodetection give
      // Forgot_Password_Mobile_OTP_Requested_Autodetect.
      if (flowTrackingName == "Signup" || flowTrackingName == "Login2Step SignUp") {

        eventValue = "Mobile_Enter_OTP_Autodetect";
      }
      else {
        if (isMobileFP) {
          eventValue = "Forgot_Password_Mobile_OTP_Requested";
          if (isOTPAutodetected) {
            eventValue += "_Autodetect";
          }
          else {
            eventValue += "_Manual";
          }
        }
        else {
          // Email forgot-password requests are always reported as manual.
          eventValue = "Forgot_Password_Email_OTP_Requested_Manual";
        }
      }

      sendPageView(currentPageType(), rdAction, flowTrackingName, eventValue, flowTrackingName + ":Main_Screen", isAppLaunch);
    }
  }

  public static void sendSetPasswordPageViewTrackingInfo(OtpData otpData) {

    if (otpData == null) return;

    String flowTrackingName, eventValue;

    // Each case sets both names. A null flow type throws NullPointerException from the enum
    // switch, and unlisted flows fall to default and send nothing.
    switch (otpData.getFlowType()) {
      case SIGNUP:
        eventValue = "Mobile_Set_Password";
        flowTrackingName = "Signup";
        break;
      case CHECKOUTLOGINSIGNUP:
        eventValue = "Mobile_Set_Password";
        flowTrackingName = "Login2Step SignUp";
        break;
      case CHECKOUTLOGIN:
      case CHECKOUTLOGINVERIFICATION:
      case CHECKOUTLOGINFORGOT: {
        if (otpData.isMobile()) {
          eventValue = "Forgot_Password_Mobile_Enter_New_Password";
        }
        else {
          eventValue = "Forgot_Password_Email_Enter_New_Password";
        }
        flowTrackingName = "Login2Step";
        break;
      }
      case CHECKOUTVERIFICATIONEMAIL:
        eventValue = "Forgot_Password_Email_Enter_New_Password";
        flowTrackingName = "Login2Step";
        break;
      case LOGIN_TWO_STEP:
      case FORGOTPASSWORD:
        if (otpData.isMobile()) {
          eventValue = "Forgot_Password_Mobile_Enter_New_Password";
        }
        else {
          eventValue = "Forgot_Password_Email_Enter_New_Password";
        }
        flowTrackingName = "Login";
        break;
      case NEWEMAILADDITION:
        eventValue = "Forgot_Password_Email_Enter_New_Password";
        flowTrackingName = "Login";
        break;
      default:
        flowTrackingName = "None";
        eventValue = "";
        break;
    }

    // The literal None assigned above is the same instance as the one compared, so the reference
    // check holds. Both guards only matter for the default case.
    if (flowTrackingName != "None" && !TextUtils.isEmpty(eventValue)) {
      sendPageView(currentPageType(), otpData.getAction(), flowTrackingName, eventValue, flowTrackingName + ":Main_Screen", otpData.isAppLaunch());
    }
  }
}
