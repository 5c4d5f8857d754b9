package com.selsalor.score_counter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import app.scores.AdActivity;
import app.mirror.MirrorServer;
import app.mirror.MirrorSocketServer;

import com.airbnb.lottie.LottieAnimationView;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.protocols.Protocol;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Implementação da tela de mirroring da aplicação
 */
public class MirroringActivity extends AdActivity implements MirrorServer.ActivityHolder {

    /** Instancia do servidor HTTP */
    public static MirrorServer httpServer;
    /**
     * These fields are static so the servers and the shown text outlive this activity and can be
     * restored when it is recreated. Index 0 is the label line and index 1 the address line.
     */
    public static String[] addressLines;
    public static MirrorSocketServer mirrorServer;
    public TextView ipLabelText;
    public TextView buttonLabel;
    public CardView startStopButton;
    public LottieAnimationView animationView;
    public TextView ipAddressText;

    /**
     * Evento onCreate
     *
     * @param savedInstanceState objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirroring);

        /** Seta o botão de voltar na barra de título */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /** Remove a sombra da barra de ações */
        ViewCompat.setElevation(((WindowDecorActionBar) getSupportActionBar()).mContainerView, 0.0F);

        /** Estados dos elementos na layout */
        ipAddressText = findViewById(R.id.ip_address);
        ipLabelText = findViewById(R.id.label_ip_address);
        startStopButton = findViewById(R.id.button_start_stop);
        buttonLabel = findViewById(R.id.label_button_start_stop);
        animationView = findViewById(R.id.animationView);

        // A server started earlier that is still running gets its stored text and the running
        // animation back.
        if (httpServer != null && httpServer.isAlive()) {

            /** Informações do servidor HTTP */
            ipLabelText.setText(addressLines[0]);
            ipAddressText.setText(addressLines[1]);

            /** Texto do botão começar/parar */
            buttonLabel.setText(getString(R.string.label_stop));

            /** Animação do servidor rodando */
            animationView.playAnimation();
        } else {

            /** Texto do botão começar/parar */
            buttonLabel.setText(getString(R.string.label_start));

            /** Animação do servidor parado */
            animationView.pauseAnimation();
        }

        /** Seta o evento de click para o botão */
        startStopButton.setOnClickListener(new View.OnClickListener() {

        @Override
            public void onClick(View v) {
                if (httpServer != null && httpServer.isAlive()) {
                    // The screen is switched to the stopped state before shutdown. Exceptions from
                    // stop() are only printed, so the screen stays in the stopped state either
                    // way.
                    try {
                        /** Seta o IP como desligado */
                        ipAddressText.setText("-");
                        ipLabelText.setText(getString(R.string.nessage_start_screen));

                        /** Texto do botão começar/parar */
                        buttonLabel.setText(getString(R.string.label_start));

                        /** Desliga e finaliza o servidor HTTP */
                        httpServer.stop();
                        /** Desliga e finaliza o servidor de Socket */
                        mirrorServer.stop();

                        /** Animação do servidor parado */
                        animationView.pauseAnimation();
                    } catch (InterruptedException | IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    String addressTextMessageHttp = "-";
                    String addressTextMessageSocket = "-";

                    ConnectivityManager cm =
                            (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                    // Only Wi-Fi and mobile connections count. Any other network leads to the
                    // not-connected message and no server is created.
                    NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    boolean isMobileConn = mobileNetwork != null && mobileNetwork.isConnected();
                    boolean isWifiConn = wifiNetwork != null && wifiNetwork.isConnected();

                    if (isMobileConn || isWifiConn) {

                        if (isWifiConn) {
                            /** Pega o IP do dispositivo conectado via WIFI */
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            int ipAddress = wifiInfo.getIpAddress();
                            String ip = Formatter.formatIpAddress(ipAddress);
                            // The address shown always carries port 8080, the HTTP server's port,
                            // not the socket port 9003.
                            addressTextMessageSocket = ip + ":" + 8080;
                        } else {
                            /** Pega o primeiro IPv4 que não seja de loopback */
                            String ip = null;
                            try {
                                // The labeled break leaves both loops at the first non-loopback
                                // IPv4 address, so interface order decides which address is shown.
                                search:
                                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                                    NetworkInterface intf = en.nextElement();
                                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                        InetAddress inetAddress = enumIpAddr.nextElement();
                                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                            ip = inetAddress.getHostAddress();
                                            break search;
                                        }
                                    }
                                }
                            } catch (SocketException ex) {
                                ex.printStackTrace();
                            }
                            addressTextMessageSocket = ip + ":" + 8080;
                        }

                        /** Tenta inicializar o servidor */
                        try {
                            // If creation fails, the exception message replaces the access hint
                            // and the address is reset to "-". That keeps the socket server below
                            // from starting.
                            httpServer = new MirrorServer(MirroringActivity.this, 8080, MirroringActivity.this);

                            /** Seta o IP com a mensagem para pessoa acessar o servidor */
                            addressTextMessageHttp = getString(R.string.message__access_scrore_screen);
                        } catch (IOException e) {
                            /** Seta o IP com a mensagem de erro */
                            addressTextMessageHttp = e.getMessage();
                            addressTextMessageSocket = "-";
                        }
                    } else {
                        /** Seta o IP com a mensagem para conectar no WIFI */
                        addressTextMessageSocket = getString(R.string.message__not_conneted_wifi);
                        addressTextMessageHttp = "-";
                    }

                    String[] addressLines = new String[2];
                    addressLines[0] = addressTextMessageHttp;
                    addressLines[1] = addressTextMessageSocket;
                    MirroringActivity.addressLines = addressLines;

                    // The socket server starts only when both lines hold real text. Any "-" means
                    // a message is shown instead and nothing is started.
                    if (!"-".equals(addressLines[0]) && !"-".equals(addressLines[1])) {
                        mirrorServer = new MirrorSocketServer(9003, new Draft_6455(
                                Collections.emptyList(),
                                Collections.singletonList(new Protocol(""))
                        ));

                        /** Inicia o servidor de Socket em uma nova thread */
                        if (mirrorServer.selectorThread != null) {
                            throw new IllegalStateException(MirrorSocketServer.class.getName() + " can only be started once.");
                        }
                        // The socket server runs on its own thread, so the click handler returns
                        // at once.
                        new Thread(mirrorServer).start();

                        ipLabelText.setText(addressLines[0]);
                        ipAddressText.setText(addressLines[1]);

                        /** Texto do botão começar/parar **/
                        buttonLabel.setText(getString(R.string.label_stop));

                        /** Animação do servidor rodando */
                        animationView.playAnimation();
                    } else {
                        /** Mostra a mensagem de erro */
                        ipLabelText.setText(addressLines[0]);
                        ipAddressText.setText(addressLines[1]);
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow enabled in onCreate arrives as android.R.id.home. The super result is
        // still returned afterwards.
        if (item.getItemId() == android.R.id.home) {

            /** Mostra o anúncio quando o usuário clicar no botão de voltar */
            showInterstitialAd();

            /** Retorna a lista de evento */
            getOnBackPressedDispatcher().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
