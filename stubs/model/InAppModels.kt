// Stand-in for the MoEngage in-app SDK's models (no registry serves the SDK here): a campaign's meta data, its built
// payload and a performed action; no campaign is delivered, so none carries anything.
package model

class InAppV2Meta

class InAppPayload

class InAppAction
