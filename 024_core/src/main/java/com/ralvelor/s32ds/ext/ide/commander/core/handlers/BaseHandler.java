package com.ralvelor.s32ds.ext.ide.commander.core.handlers;

import com.ralvelor.s32ds.ext.ide.commander.core.ICommandHandler;

import java.util.Map;

/**
 * Class implementing common functionality for the all handlers (at least for now).
 *
 */
public abstract class BaseHandler implements ICommandHandler
{
	@Override
	public boolean isEnabled(Map<String,?> ctx)
	{
		// Ignores ctx, so every handler is enabled unless a subclass overrides this.
		return true;
	}
	
	@Override
	public boolean supported() {
		return true;
	}
}
