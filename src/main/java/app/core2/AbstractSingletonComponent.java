/*
 * Declares the application-wide component type by gathering the entry points that app-level
 * classes, widgets and broadcast receivers read from it. It also carries the fragment context flag
 * entry point and the builders for activity-retained and service components.
 * SingletonComponentImpl implements it and is the root from which retained, activity and service
 * components are built.
 */
package app.core2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.entrypoints.AppPreferencesEntryPoint;
import app.entrypoints.AppSettingsEntryPoint;

import app.widget.VersesWidgetReceiverEntryPoint;
import app.widget.WidgetPinReceiverEntryPoint;

import entrypoint.AlarmReceiverEntryPoint;
import entrypoint.RemindersStatusReceiverEntryPoint;

public abstract class AbstractSingletonComponent implements DuomoAppEntryPoint, AppPreferencesEntryPoint, AppSettingsEntryPoint, AlarmReceiverEntryPoint, RemindersStatusReceiverEntryPoint, VersesWidgetReceiverEntryPoint, WidgetPinReceiverEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
