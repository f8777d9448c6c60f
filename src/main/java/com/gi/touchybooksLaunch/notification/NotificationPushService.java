package com.gi.touchybooksLaunch.notification;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gi.libraryutility.device.locale.LocaleUtils;
import com.gi.libraryutility.device.sd.SdCardUtils;
import com.gi.libraryutility.log.LogUtils;
import com.gi.libraryutility.web.WebUtils;
import com.tb.sd.en.luna.main.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService that checks a remote JSON every 15 minutes and posts a notification once per new
 * version. The last version shown is recorded on the SD card.
 */
public class NotificationPushService extends IntentService{

	private boolean running;

	public NotificationPushService() {
		super("NotificationPushService");
		
		LogUtils.log(getClass().getSimpleName(), "Se arranca el servicio");		
	}

	/**
	 * Miramos si hay que notificar el usuario de una nueva version
	 */
	private void notifyIfNewVersion(){
		// Any failure here (network, missing key, SD read) is only printed. The loop in
		// onHandleIntent keeps running and tries again next cycle.
		try {
			//Pido un JSONObject a amazon en el que vienen los datos para notificar
			JSONObject jsonResult = (JSONObject) WebUtils.getJson("https://s3.amazonaws.com/envivo.android/TB/notification_books_touchybooks.json", "UTF-8");

			//Compruebo si hay que notificar despues de a descargar el fichero de amazon
			Boolean notify = jsonResult.getBoolean("notify");
			if(notify){
				LogUtils.log(getClass().getSimpleName(), "El booleano de notificacion esta a true");
				//De una sola peticion recogemos la version a la que quiere notificar el back office del contenido y
				//el objeto con los valores correspondientes a la version correspondiente en funcion del idioma del sistema
	
				//Compruebo si existe la sd y esta disponible
				if(SdCardUtils.getState() == SdCardUtils.STATE_AVAILABLE){
					boolean shouldNotify = false;
					// A null result means no local record yet, which counts as never notified.
					JSONObject localRecord = SdCardUtils.readJson("/.TouchyBooks/versionNotification.json");
					Integer version = jsonResult.getInt("version");

					//Compruebo si ya he notificado esta version
					if(localRecord != null){

						LogUtils.log(getClass().getSimpleName(), "Existe el fichero local");							
						Integer lastVersion = localRecord.getInt("version");

						// Only a strictly higher remote version notifies. For example, local 3
						// with remote 4 notifies; remote 3 or 2 does not.
						if((version != null &&  lastVersion == null) ||  
								lastVersion < version) {

							LogUtils.log(getClass().getSimpleName(), "Existe el fichero local, pero la version es diferente, luego se notifica");							
							shouldNotify = true; 

						}else
							LogUtils.log(getClass().getSimpleName(), "Existe el fichero local y la version es la misma. No se notifica");							
					}else{

						LogUtils.log(getClass().getSimpleName(), "No existe el fichero local. Se notifica");							
						shouldNotify = true;
					}

					//Notificamos la version si es necesario
					if(shouldNotify){
						// The notification is shown before the version is saved. If
						// showNotification throws, nothing is saved and the same version is
						// offered again next cycle.
						showNotification(jsonResult);
						saveVersion(version);
					}

				}else
					LogUtils.log(getClass().getSimpleName(), "El estado de la SD no es correcto");							
			}else
				LogUtils.log(getClass().getSimpleName(), "El booleano de notificacion esta a false");							

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Guardamos la nueva version mostrada por pantalla
	 * @param version
	 */
	private void saveVersion(int version){		

		try {
			// Overwrites the whole record with just the version, e.g. {"version": 4 }.
			SdCardUtils.writeFile("/.TouchyBooks/versionNotification.json", "{\"version\": "+version+" }");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mostramos una notification con los datos que tenemos en el parametro
	 * @param jsonResult
	 * @throws JSONException
	 */
	private void showNotification(JSONObject jsonResult) throws JSONException{

		//Cargamos el array de idiomas
		JSONArray languages = jsonResult.getJSONArray("languages");

		if(languages == null)
			return;
		
		//Cargamos los datos en ingles y los del idioma del sistema
		String languageSystem = LocaleUtils.getLanguage();
		JSONObject tmpLanguage;
		String language, title = "", description = "", url = "";
		// An entry in the system language wins and ends the loop. Otherwise the last "EN" entry
		// seen is used. With neither, title, description and url stay empty.
		for (int i=0; i< languages.length(); i++){

			tmpLanguage = (JSONObject) languages.get(i);
			language = tmpLanguage.getString("language");

			if(language.equalsIgnoreCase(languageSystem) || language.equalsIgnoreCase("EN")){ //check for EN, ja que esta per defecte
				url = tmpLanguage.getString("url");
				title = tmpLanguage.getString("title");
				description = tmpLanguage.getString("description");

				if(language.equalsIgnoreCase(languageSystem)) //si estem en l'idioma del sistema es surt
					break;
			}
		}

		//Elment del notification
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		//Notification
		int icon = R.drawable.ico_notification;
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, title, when);

		//Notification flags
		notification.flags |= Notification.FLAG_AUTO_CANCEL; //hay que pulsarla para que salga
		notification.flags |= Notification.FLAG_NO_CLEAR; //no se borra al limpiar las notificaciones
		
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		
		notification.setLatestEventInfo(getApplicationContext(), title, description, contentIntent);

		//Opciones de notificacion
		notification.defaults |= Notification.DEFAULT_SOUND; //usamos el sonido por defecto
		notification.defaults |= Notification.DEFAULT_VIBRATE; //usamos la vibracion por defecto
		// The LED blinks 300 ms on and 1000 ms off in this ARGB colour.
		notification.ledARGB = 0xFF902981;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		
		//Enviamos la notificacion
		mNotificationManager.notify(1, notification); //first param is notificationId
	}

	/**
	 * Registramos que debe reiniciarse el servicio
	 * @param context
	 * @param delayMillis
	 */
	public void scheduleRestart(Context context, long delayMillis){

		LogUtils.log(getClass().getSimpleName(), "Se destruye el servicio, luego lanzamos el pending intent");		

		// Fires OnReceiverIntentNotification once at the alarm time; that receiver starts this
		// service again.
		PendingIntent pi =  PendingIntent.getBroadcast(context, 0, new Intent(context, OnReceiverIntentNotification.class), PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm does not wake the device; if asleep, it is delivered on the next wake after
		// the time.
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis()+delayMillis, pi);
		// Ends the whole process right after scheduling, so code after this call, such as
		// super.onDestroy() in onDestroy, does not run.
		System.exit(2);
	}

	/**
	 * Every destroy schedules a restart 900000 ms (15 minutes) later.
	 */
	@Override
	public void onDestroy() {

		//Desactivamos el booleano que controla el bucle del hilo
		running = false;
		
		//al destruir el servicio llamamos al scheduleRestart para que se vuelva a iniciar, es como un service-persistente
		scheduleRestart(this, 1000*60*15); //cada 15 min
		
		super.onDestroy();
	}

	/**
	 * Runs on the IntentService worker thread. The loop keeps this one intent busy until running
	 * is cleared, so further start intents wait behind it.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		//Ponemos el estado de controlador de bucle
		running = true;
		
		//Contador de repeticiones
		int i =0;
		
		//Bucle del hilo
		while (running) {
			LogUtils.log(getClass().getSimpleName(), "Entra en el hilo "+i+", nombre del servivio: "+toString());							
			i++;
			
			//Aqui mirariamos si existe alguna version mas nueva de algo
			this.notifyIfNewVersion();

			//Ponemos el hilo en Thread
			try {
				// Waits 900000 ms between checks. An interrupt only ends the wait early; the loop
				// goes on.
				Thread.sleep(1000*60*15); //cada 15 minuts
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
		}
		
		LogUtils.log(getClass().getSimpleName(), "Se sale del hilo");							
	}
}
