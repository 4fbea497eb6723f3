/*
 * Checks every generated data-binding class against the mapper that serves it. The generated
 * mapper is built reflectively, and the binding classes are listed from the compiled-class folder
 * that holds ActivityWalletBinding. For each class, a layout name is derived from the class name
 * and its layout id is fetched. That layout is then inflated, and each public view or nested
 * binding field must be set and must sit under the binding's root.
 */
package com.milanix.sports.databinding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.milanix.sports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViewsInPlace() throws Exception {
        // The mapper implementation is generated and reached by name, so its constructor is opened
        // with setAccessible before newInstance.
        Constructor<?> c = Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
        c.setAccessible(true);
        DataBinderMapper mapper = (DataBinderMapper) c.newInstance();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // Listing a folder only works while the compiled classes are plain files; inside a jar,
        // toURI would give no folder to list.
        File mainDir = new File(ActivityWalletBinding.class.getResource("ActivityWalletBinding.class").toURI()).getParentFile();
        int n = 0;
        for (String f : mainDir.list()) {
            // Names with $ are inner classes of a binding, not bindings, and are skipped.
            if (!f.endsWith("Binding.class") || f.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + f.replace(".class", ""));
            // For example, ActivityWalletBinding.class becomes ActivityWallet, then
            // Activity_Wallet, then activity_wallet, which is looked up as the tag
            // layout/activity_wallet_0.
            String layout = f.replace("Binding.class", "").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
            int id = mapper.getLayoutId("layout/" + layout + "_0");
            assertNotEquals(layout, 0, id);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
            assertSame(layout, type, binding.getClass());
            // a binding pass before anything is set leaves its views empty
            binding.executePendingBindings();
            for (Field field : type.getFields()) {
                boolean bound = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                if (!bound || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object v = field.get(binding);
                assertNotNull(layout + "." + field.getName(), v);
                View view = v instanceof ViewDataBinding ? ((ViewDataBinding) v).getRoot() : (View) v;
                // Climbs parents from the field's view to the binding root; a null parent before
                // the root means the view is not in the inflated tree.
                while (view != binding.getRoot()) {
                    view = (View) view.getParent();
                    assertNotNull(layout + "." + field.getName() + " is outside the layout", view);
                }
            }
            n++;
        }
        // The exact count must match, so adding or removing a binding class changes this number.
        assertEquals(46, n);
    }
}
