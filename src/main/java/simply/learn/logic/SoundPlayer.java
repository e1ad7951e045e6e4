package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import simply.learn.model.Phrase;

public class SoundPlayer
{
	private Context context;
	private SoundPool soundPool;
	private float volume;
	private float playbackRate;
	private int soundId;

	public SoundPlayer(Context context)
	{
		this.context = context;
		createPool();
	}

	public void createPool()
	{
		// With one stream at most, a new sound stops the one already playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	}

	@SuppressWarnings("deprecation")
	public void play(Phrase phrase)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (preferences.getBoolean("pref_slowSound", false))
		{
			// pref_slowSound plays audio at 80% speed, within SoundPool's 0.5 to 2.0 range.
			playbackRate = 0.8f;
		}
		else
		{
			playbackRate = 1.0f;
		}

		// SoundPool can only play a sample once loading finishes, so playback waits for the load
		// listener. Each call unloads the last sample, loads again and replaces the listener.
		soundPool.unload(soundId);
		soundId = soundPool.load(context, phrase.getSoundResId(), 1);
		volume = 1.0f;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{

			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status)
			{
				SoundPlayer.this.soundPool.play(soundId, volume, volume, 1, 0, playbackRate);
			}
		});
	}
}
