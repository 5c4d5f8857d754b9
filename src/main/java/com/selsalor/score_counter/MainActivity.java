package com.selsalor.score_counter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.BottomNavigationDestinationListener;
import androidx.navigation.ui.BottomNavigationItemSelectedListener;

import app.scores.AdActivity;
import app.model.DatabaseHelper;
import app.model.Event;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.ShowUpdateListener;
import com.github.javiersantos.appupdater.UtilsAsync;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vorlonsoft.android.rate.AppRate;
import com.vorlonsoft.android.rate.DefaultDialogManager;
import com.vorlonsoft.android.rate.DialogOptions;
import com.vorlonsoft.android.rate.PreferenceHelper;
import com.vorlonsoft.android.rate.StoreType;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

/**
 * Main screen for the current event. It hosts the bottom-navigation fragments, runs the rate-app
 * prompt and the update check on creation, and handles the options menu.
 */
public class MainActivity extends AdActivity {

    /**
     * Objeto do evento atual
     */
    public Event currentEvent;

    /**
     * Evento onCreate
     *
     * @param savedInstanceState objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);

        /** Remove a sombra da barra de ações */
        ViewCompat.setElevation(((WindowDecorActionBar) getSupportActionBar()).mContainerView, 0.0F);


        /** Resgata evento atual */
        SharedPreferences prefs = getSharedPreferences("preferences", MODE_PRIVATE);
        // An empty string is used when no event id is stored. Whatever getEvent returns for that
        // id becomes currentEvent, which the edit action later reads and overwrites.
        String id = prefs.getString(getString(R.string.pref_key_events_id), "");
        DatabaseHelper helper = new DatabaseHelper(this);
        currentEvent = helper.getEvent(id);

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration.Builder appBarConfigurationBuilder = new AppBarConfiguration.Builder(
                R.id.navigation_dashboard, R.id.navigation_competitions, R.id.navigation_participants);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration(appBarConfigurationBuilder.mTopLevelDestinations, null, null, null);

        /** Localiza a view do fragmento host da navegação */
        View navHostView;
        // requireViewById exists only from API 28. Older versions look the view up and throw the
        // same message themselves when it is missing.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = requireViewById(R.id.nav_host_fragment);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController navController = Navigation.findNavController(navHostView);
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment);
        }
        navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, appBarConfiguration));
        navView.setOnNavigationItemSelectedListener(new BottomNavigationItemSelectedListener(navController));

        /** Link botão do menu com o fragmento correspondente */
        WeakReference<BottomNavigationView> weakReference = new WeakReference<BottomNavigationView>(navView);
        // The bottom bar is held weakly, so this listener registered on navController does not
        // keep the view alive after the activity goes away.
        navController.addOnDestinationChangedListener(new BottomNavigationDestinationListener(weakReference, navController));

        /** Configurações para exibição da pop-up de avaliação do aplicativo */
        if (AppRate.singleton == null) {
            // Double-checked locking, so only one shared instance is created even if several
            // threads get here at once. The first caller's activity becomes its context.
            synchronized (AppRate.class) {
                if (AppRate.singleton == null) {
                    AppRate.singleton = new AppRate(this);
                }
            }
        }
        AppRate rateApp = AppRate.singleton;
        DialogOptions rateOptions = rateApp.dialogOptions;
        rateOptions.storeType = StoreType.GOOGLEPLAY;
        rateApp.installDate = 2; // dias desde a instalação
        rateApp.launchTimes = 3; // número mínimo de execuções
        rateApp.remindInterval = 2; // intervalo do lembrete em dias
        rateApp.remindLaunchTimes = 2; // exibe a cada N execuções
        rateOptions.showNeutralButton = true; // mostra o botão neutro
        rateApp.isDebug = false; // quando verdadeiro, exibe sempre

        /** Registra a data de instalação na primeira execução */
        if (rateApp.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getLong("androidrate_install_date", 0L) == 0L) {
            // This runs only while the stored install date is still 0, so the date written on the
            // first launch is never overwritten.
            SharedPreferences.Editor editor = rateApp.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).edit();
            editor.putLong("androidrate_install_date", new Date().getTime());
            editor.apply();
        }

        /** Incrementa o número de execuções */
        Context rateContext = rateApp.context;
        // The launch count is stored before the conditions are evaluated, so the current launch
        // already counts. apply() updates the in-memory preferences at once.
        int launchTimes = PreferenceHelper.getLaunchTimes(rateContext) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).edit();
        launchEditor.putInt("androidrate_launch_times", launchTimes);
        launchEditor.apply();

        /** Verifica se as condições para exibir a pop-up foram atendidas */
        AppRate rateMonitor = AppRate.singleton;
        boolean meetsConditions;
        // When isDebug is true, every other condition is skipped, including the user's opt-out flag and
        // the custom events.
        if (rateMonitor.isDebug) {
            meetsConditions = true;
        } else {
            // The remindLaunchTimes != 0 test comes before the modulo, so a zero interval fails
            // instead of dividing by zero. With launchTimes = 3 and remindLaunchTimes = 2, counts 4, 6
            // and 8 pass, while 3 and 5 fail.
            meetsConditions = rateMonitor.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getBoolean("androidrate_is_agree_show_dialog", true)
                    && PreferenceHelper.getLaunchTimes(rateMonitor.context) >= rateMonitor.launchTimes
                    && rateMonitor.remindLaunchTimes != 0 && PreferenceHelper.getLaunchTimes(rateMonitor.context) % rateMonitor.remindLaunchTimes == 0
                    && AppRate.isOverDate(rateMonitor.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getLong("androidrate_install_date", 0L), rateMonitor.installDate)
                    && AppRate.isOverDate(rateMonitor.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .getLong("androidrate_remind_interval", 0L), rateMonitor.remindInterval);
            if (meetsConditions) {
                /** Todos os eventos personalizados precisam ter atingido o mínimo */
                for (Map.Entry<String, Short> entry : rateMonitor.customEventsCounts.entrySet()) {
                    String key = "androidrate_custom_event_prefix_" + entry.getKey();
                    // Counters are stored as int and narrowed to short to compare with the Short
                    // minimums. One counter below its minimum blocks the prompt. An empty map
                    // leaves the result unchanged.
                    short eventCount = (short) rateMonitor.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .getInt(key, 0);
                    if (eventCount < entry.getValue()) {
                        meetsConditions = false;
                        break;
                    }
                }
            }
        }

        /** Mostra a pop-up de avaliação */
        if (meetsConditions) {
            AppRate rateDialogSource = AppRate.singleton;
            // The dialog is skipped when the activity is already finishing, so it is never
            // attached to a window that is going away.
            if (!isFinishing()) {
                DefaultDialogManager dialogManager = new DefaultDialogManager(this, rateDialogSource.dialogOptions);
                Integer dialogTheme = null;
                int sdkInt = Build.VERSION.SDK_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        dialogTheme != null ? dialogTheme.intValue()
                        : (sdkInt == 21 || sdkInt == 22) ? R.style.CustomLollipopDialogStyle : 0);
                builder.setMessage(dialogManager.context.getString(R.string.rate_dialog_message));
                builder.setTitle(dialogManager.context.getString(R.string.rate_dialog_title));
                // Not cancelable, so the dialog closes only through one of its buttons.
                builder.setCancelable(false);
                builder.setPositiveButton(dialogManager.context.getString(R.string.rate_dialog_ok), dialogManager.positiveListener);
                // The neutral button appears only when rateOptions.showNeutralButton is set, which is done above.
                if (dialogManager.dialogOptions.showNeutralButton) {
                    builder.setNeutralButton(dialogManager.context.getString(R.string.rate_dialog_cancel), dialogManager.neutralListener);
                }
                builder.setNegativeButton(dialogManager.context.getString(R.string.rate_dialog_no), dialogManager.negativeListener);
                builder.create().show();
            }
        }

        /** Verifica se existe uma versão mais nova na Google Play */
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.display = Display.DIALOG;
        appUpdater.updateFrom = UpdateFrom.GOOGLE_PLAY;
        (appUpdater.latestAppVersion = new UtilsAsync.LatestAppVersion(appUpdater.context, Boolean.FALSE, appUpdater.updateFrom, null, new ShowUpdateListener(appUpdater)))
                .execute();

    }

    /**
     * Evento onCreateOptionsMenu para criar o menu de opções
     *
     * @param menu objeto Menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Evento onOptionsItemSelected
     *
     * @param item objeto MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_about: {

                /** Mostra a tela com informações sobre o aplicativo **/
                startActivity(new Intent(this, About.class));

                return true;
            }
            case R.id.action_edit: {

                /** Carrega a folha de inserção de eventos como editor do evento **/
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                final View view = inflater.inflate(R.layout.fragment_bottom_sheet_form_events,
                        (LinearLayout) findViewById(R.id.buttom_sheet_countainer));

                /** Adiciona o texto as caixas do folha exibida */
                final EditText nameEdit = view.findViewById(R.id.name);
                // The form starts filled with the current values, so fields left untouched are
                // saved unchanged.
                nameEdit.setText(currentEvent.name);
                final EditText descriptionEdit = view.findViewById(R.id.description);
                descriptionEdit.setText(currentEvent.description);
                
                /** Texto do rótulo do botão da folha de inserção de eventos */
                TextView labelTextView = view.findViewById(R.id.label_button);
                labelTextView.setText(getText(R.string.label_save_event));

                /** Seta o evento de click para o botão */
                CardView button = view.findViewById(R.id.button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String nameStr = nameEdit.getText().toString().trim();
                        String descriptionStr = descriptionEdit.getText().toString().trim();

                        // The name is checked after trimming, so whitespace-only input is rejected
                        // and the sheet stays open. The description may be empty.
                        if(nameStr.isEmpty()) {
                            /** Nome não pode ser vazio */
                            nameEdit.setError(getString(R.string.notify_cant_empty));
                            return;
                        }

                        /** Salva o evento e redireciona o usuário para página principal */
                        currentEvent.name = nameStr;
                        currentEvent.description = descriptionStr;
                        // Both fields are set on currentEvent before updateEvent stores it.
                        DatabaseHelper helper = new DatabaseHelper(getApplicationContext());
                        helper.updateEvent(currentEvent);

                        bottomSheet.dismiss();

                        Toast.makeText(getApplicationContext(), getString(R.string.message_saved), Toast.LENGTH_LONG).show();

                        // This activity is restarted and the current instance finished, so
                        // onCreate reloads the event from the database and every tab shows the
                        // edited values.
                        final Class<?> activity = MainActivity.class;
                        Intent intent = new Intent(getApplicationContext(), activity);
                        startActivity(intent);
                        finish();
                    }
                });

                /** Mostra a folha de inserção de eventos */
                bottomSheet.setContentView(view);
                bottomSheet.show();

                return true;
            }
            case R.id.action_back: {

                /** Mostra o anúncio antes de retornar a lista de eventos */
                showInterstitialAd();

                /** Retorna a lista de eventos */
                getOnBackPressedDispatcher().onBackPressed();

                return true;
            }
            case R.id.action_rate_app: {

                /** Redireciona para perfil do aplicativo na loja Google Play */
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selsalor.score_counter"));
                startActivity(browserIntent);

                return true;
            }
            case R.id.action_share_app: {

                /** Mostra a caixa para compartilhar do aplicativo */
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_subject_share_app));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.message_share_app));

                /** Label para a caixa para compartilhar pelo aplicativo */
                String shareTitle = getString(R.string.label_share_via);
                startActivity(Intent.createChooser(sendIntent, shareTitle));

                return true;
            }
            case R.id.action_privacy_policy: {

                /** Mostrar a tela de política de privacidade */
                startActivity(new Intent(this, PrivacyPolicy.class));

                return true;
            }
        }

        // Ids not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
