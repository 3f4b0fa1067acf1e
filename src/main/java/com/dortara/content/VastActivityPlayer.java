package com.dortara.content;

import android.content.Context;
import android.content.Intent;

import com.apputils.Act3;

import org.nexage.sourcekit.vast.VASTPlayerListener;
import org.nexage.sourcekit.vast.VastPlayer;

public final class VastActivityPlayer extends VastPlayer
{
    public VastActivityPlayer(Context context, VASTPlayerListener listener, float[] config, String[] eventParams)
    {
        super(context, listener, null, config, eventParams);
    }

    @Override
    protected final void sendErrorEvent(String[] eventParams, VastEventInfo info, Context context)
    {
        new AdEventLogger().logEvent(307, eventParams[2], eventParams[0], eventParams[1], info, context);
    }

    @Override
    protected final void startVastActivity()
    {
        Intent intent = new Intent(context, Act3.class);
        intent.putExtra("org.nexage.android.vast.player.config", config);
        intent.putExtra("org.nexage.android.vast.player.eventParams", eventParams);
        intent.putExtra("org.nexage.android.vast.player.vastModel", vastModel);

        context.startActivity(intent);
    }
}
