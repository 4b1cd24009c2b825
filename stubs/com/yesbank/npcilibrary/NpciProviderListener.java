// Stand-in for the NPCI credential library's provider listener.
package com.yesbank.npcilibrary;

public interface NpciProviderListener {
    void onNpciCredProviderAvailable(NpciCredProvider provider);
}
