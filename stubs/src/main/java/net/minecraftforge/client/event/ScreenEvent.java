// Stand-in for Forge's ScreenEvent: the event posted after a screen is initialised.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public interface ScreenEvent
{
    interface Init
    {
        record Post(Screen getScreen)
        {
            public void addListener(AbstractWidget listener)
            {
                getScreen.widgets.add(listener);
            }
        }
    }
}
