// Stand-in for the MoEngage push SDK's PushPayload (no registry serves the SDK here): a received push's type, campaign
// and notification details.
package pushmodel

class PushPayload(val pushType: String?, val campaignId: String?, val details: NotificationDetails)

class NotificationDetails(val id: String?, val name: String?)
