/*
 * Adds the "sort_hard" entry of the "fpuSet" data sets to a project context, but only while it is
 * being set up and only for the two S32K146 M4 core ids. onInit is the only method that does this;
 * isEnabled always returns false, and onEdit and parseValue always return null.
 */
package com.ralvelor.s32ds.cross.gnu.arm.s32k146;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.Arrays;

public class FpuIARParameterHandler implements IParameterHandler {

    public FpuIARParameterHandler() {
    }

    public boolean isEnabled(String tag, AbstractContext context) {
        return false;
    }

    public ChangeResult onInit(String tag, Object value, AbstractContext context) {
        
        // Any context that is not a CProjectMasterContext returns null, which means no change.
        if (!(context instanceof CProjectMasterContext)) {return null;}

        String coreNatureId = ((CProjectMasterContext)context).getCoreNatureId();
        if (!(coreNatureId.equals("S32K146_M4") || coreNatureId.equals("S32K146_M4_1"))) {return null;}

        // A null value also means no change. This check comes after the core check.
        if (value == null) {return null;}

        ModelRegistry registry = context.getRegistry();
        ContextChange change = new ContextChange(context, tag);

        // Key "sort_hard" in group "fpuSet" is added as is, with no null check.
        DataSet dataSet = registry.getDataSet("fpuSet", "sort_hard");
        change.addDataSet(dataSet);

        return new ChangeResult(Arrays.asList(change));
    }

    public ChangeResult onEdit(String tag, Object value, AbstractContext context) {
        return null;
    }

    public Object parseValue(String tag, String value, AbstractContext context) {
        return null;
    }

}
