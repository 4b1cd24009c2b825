/*
 * Component holding a name and an active flag, which is false by default.
 */
package app.dto2;

import app.ui.BaseComponent;

public class StatusInfo extends BaseComponent {
    public String name;
    public boolean active;
}
