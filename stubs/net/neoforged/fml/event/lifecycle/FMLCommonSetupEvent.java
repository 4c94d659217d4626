// Stand-in for FML's FMLCommonSetupEvent (not FML): posted on the mod bus once the configs are loaded.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
