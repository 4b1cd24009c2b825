/*
 * Keeps one shared lookup from action type to loading-action handler, filled once in the private
 * constructor. Names added through register go to the primary map, while NEO_NOTIFYME sits in a
 * separate secondary map. Lookups check the primary map first.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.HashMap;
import java.util.Map;

public class LoadingActionRegistry {
  private static final LoadingActionRegistry INSTANCE = new LoadingActionRegistry();
  private Map<String, LoadingActionHandler> handlers = new HashMap<>();
  private Map<String, LoadingActionHandler> secondaryHandlers = new HashMap<>();

  private LoadingActionRegistry() {
    register("USER_ACTIVATE", new UserActivateLoadingAction());
    register("MP_SERVICEABILITY", new MpServiceabilityLoadingAction());
    register("CHANGE_BZ", new ChangeBzLoadingAction());
    register("VERNACULAR_CHANGE", new VernacularChangeLoadingAction());
    register("LOGIN_IDENTITY_VERIFY", new LoginIdentityVerifyLoadingAction());
    register("LOGIN", new LoginLoadingAction());
    register("TRUECALLER_LOGIN", new TruecallerLoadingAction());
    register("SIGNUP", new OtpLoginLoadingAction());
    register("USER_PREFERENCE_TOGGLE", new CyoToggleLoadingAction());

    // secondary handlers report loading action type 2
    secondaryHandlers.put("NEO_NOTIFYME", new NotifyMeLoadingAction());
  }

  public static LoadingActionRegistry getInstance() {
    return INSTANCE;
  }

  /**
   * Returns null when the name is in neither map.
   */
  public LoadingActionHandler getLoadingActionHandlerInterface(String name) {
    LoadingActionHandler handler = handlers.get(name);
    if (handler != null) {
      return handler;
    } else {
      return secondaryHandlers.get(name);
    }
  }

  /**
   * Example: USER_ACTIVATE gives 1, NEO_NOTIFYME gives 2, and an unknown or null type gives 0.
   */
  public int getLoadingActionType(RenderableAction attachedAction) {
    String action = attachedAction.type;
    if (action != null && handlers.get(action) != null) {
      return 1;
    } else if (secondaryHandlers.get(action) != null) {
      return 2;
    } else {
      return 0;
    }
  }

  /**
   * True exactly when the type is in either map.
   */
  public boolean isLoadingAction(RenderableAction attachedAction) {
    int action = getInstance().getLoadingActionType(attachedAction);
    return action == 2 || action == 1;
  }

  /**
   * Writes only to the primary map and replaces any handler already registered under the same
   * name.
   */
  public void register(String name, LoadingActionHandler loadingActionHandler) {
    this.handlers.put(name, loadingActionHandler);
  }
}
