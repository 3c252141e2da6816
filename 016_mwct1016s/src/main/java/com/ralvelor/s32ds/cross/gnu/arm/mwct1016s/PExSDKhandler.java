/*
 * Keeps the language choice consistent with the SDK for MWCT1016S M4 projects. Init and edit share
 * one path: onInit only forwards to onEdit. When the project uses a PEx SDK, the language set is
 * narrowed to C. Otherwise the C/C++ set is restored if C++ has been removed. Picking C++
 * alongside PEx yields a warning on the result; the choice is not rejected.
 */
package com.ralvelor.s32ds.cross.gnu.arm.mwct1016s;

import com.elnerix.s32ds.cross.core.model.IParameterHandler;
import com.elnerix.s32ds.cross.core.model.context.AbstractContext;
import com.elnerix.s32ds.cross.core.model.context.CProjectMasterContext;
import com.elnerix.s32ds.cross.core.model.context.ChangeResult;
import com.elnerix.s32ds.cross.core.model.context.ContextChange;
import com.elnerix.s32ds.cross.core.model.data.DataSet;
import com.elnerix.s32ds.cross.core.model.registry.ModelRegistry;
import com.elnerix.s32ds.cross.gnu.arm.wizard.SDKContextUtil;

import java.util.ArrayList;
import java.util.List;

public class PExSDKhandler implements IParameterHandler {

	private static final String CORE_ID2 = "MWCT1016S_M4_1";
	private static final String CORE_ID1 = "MWCT1016S_M4";
	private static final String TEXT_WARNING = "C++ Project is not compatible with PEx SDK";
	private static final String C = "c";
	private static final String C_CPP = "c_cpp";
	private static final String CPP = "c++";

	@Override
	public boolean isEnabled(String paramPath, AbstractContext context) {
		return false;
	}

	@Override
	public ChangeResult onInit(String paramPath, Object newValue, AbstractContext context) {
		// The same rules therefore apply when a value is first set and on each later change.
		return onEdit(paramPath, newValue, context);
	}

	@Override
	public Object parseValue(String paramPath, String paramValue, AbstractContext context) {
		return null;
	}

	@Override
	public ChangeResult onEdit(String paramPath, Object newValue, AbstractContext context) {

		if (newValue == null) {
			return null;
		}

		// Check type of context
		if (!(context instanceof CProjectMasterContext)) {
			return null;
		}

		CProjectMasterContext cpMasCont = (CProjectMasterContext) context;

		// Check core ID
		String coreNatureId = cpMasCont.getCoreNatureId();

		if (coreNatureId == null) {
			return null;
		}

		if (!(CORE_ID1.equals(coreNatureId) || CORE_ID2.equals(coreNatureId))) {
			return null;
		}
		// An empty message means no warning; it is checked once the result is built.
		String warningMessage = "";
		ModelRegistry registry = context.getRegistry();
		ContextChange contextChange = new ContextChange(context, paramPath);

		String currentLang = cpMasCont.getStringValue("language");

		if (SDKContextUtil.isPex(cpMasCont)) {
			// Either edit path triggers the warning: setting language to c++ while PEx is active,
			// or changing sdks while the language is already c++.
			if ((paramPath.equals("language") && CPP.equals(newValue))
					|| (paramPath.equals("sdks") && CPP.equals(currentLang))) {
				warningMessage = TEXT_WARNING;
			}

			// This runs whether or not the warning was set, so the set is narrowed to C even when
			// C++ was just chosen.
			DataSet dataSet = registry.getDataSet("languageSet", C);
			contextChange.addDataSet(dataSet);
		} else {
			DataSet languageDataSet = cpMasCont.getDataSet("language");
			if (languageDataSet != null) {
				List<String> langDSValues = languageDataSet.getValues();
				// For example, after a PEx SDK cut the set to C, switching away restores c_cpp; a
				// null data set leaves contextChange empty.
				if (!langDSValues.contains(CPP)) {
					DataSet dataSet = registry.getDataSet("languageSet", C_CPP);
					contextChange.addDataSet(dataSet);
				}
			}
		}

		// The result is returned even when contextChange holds no data set, unlike the earlier
		// null returns.
		List<ContextChange> chList = new ArrayList<ContextChange>();
		chList.add(contextChange);
		ChangeResult changeResult = new ChangeResult(chList);
		
		if (!warningMessage.isEmpty()) {
			changeResult.setWarningMessage(warningMessage);
		}

		return changeResult;
	}

}
