/*
 * Subclass that adds nothing to the option handling inherited from DefaultOptionProcessor.
 */
package com.elnerix.s32ds.cross.gnu.arm;

import com.elnerix.s32ds.cross.wizard.pi.imports.DefaultOptionProcessor;

public class ArmOptionProcessor extends DefaultOptionProcessor
{

}
