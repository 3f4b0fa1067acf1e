package com.dortara.content;

import android.content.Context;
import android.content.Intent;

import com.apputils.Act3;

import org.nexage.sourcekit.vast.VASTPlayerListener;
import org.nexage.sourcekit.vast.VastPlayer;

public final class VastActivityPlayer extends VastPlayer
{
    public VastActivityPlayer(Context paramContext, VASTPlayerListener paramVASTPlayerListener, float[] aparams, String[] ser_AIA)
    {
        super(paramContext, paramVASTPlayerListener, null, aparams, ser_AIA);
    }

    @Override
    protected final void sendErrorEvent(String[] ser_aia, VastEventInfo spartutwo, Context paramContext)
    {
        new AdEventLogger().logEvent(307, ser_aia[2], ser_aia[0], ser_aia[1], spartutwo, paramContext);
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
