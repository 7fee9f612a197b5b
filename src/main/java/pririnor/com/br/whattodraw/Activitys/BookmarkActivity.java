/*
 * Shows the drawing phrases saved in the LitePal database as a multi-select list, filtered by a
 * theme spinner, with a contextual bar to select all, share or delete with undo. onCreate binds
 * the views, sets up the toolbar, fills a FastItemAdapter with every stored Frase and then wires
 * the spinner, whose selections call loadThemes and replace the adapter contents. Click and
 * long-click listeners rebuild fraseShare and listaShare from the current selection, and the share
 * action sends fraseShare as plain text. ActionModeHelper ties the selection to the contextual
 * bar, whose items ActionBarCallBack handles. A run counter in shared preferences triggers a
 * delayed Instagram prompt once the stored count reaches 5.
 */
package pririnor.com.br.whattodraw.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pririnor.com.br.whattodraw.Adapters.CustomSpinnerAdapter;
import pririnor.com.br.whattodraw.Models.Frase;
import pririnor.com.br.whattodraw.Models.FraseModel;
import pririnor.com.br.whattodraw.MyApp;
import pririnor.com.br.whattodraw.R;
import pririnor.com.br.whattodraw.Utils.DividerItemDecoration;
import pririnor.com.br.whattodraw.Utils.EmptyRecyclerView;
import pririnor.com.br.whattodraw.Utils.UtilsLibrary;

import org.litepal.crud.DataSupport;

public class BookmarkActivity extends AppCompatActivity {

	@BindView( R.id.recycler_bookmark ) EmptyRecyclerView mRecyclerBookmark;
	@BindView( R.id.toolbar_bookmark ) Toolbar mToolbarBookmark;
	@BindView( R.id.spinnerCustom ) Spinner spinner;
	/**
	 * Handed to the recycler as its empty view in setupRecyclerView.
	 */
	@BindView( R.id.empty_view ) View emptyViewRelative;
	/**
	 * Order must match the cases in loadThemes.
	 */
	@BindArray( R.array.titles_theme ) String[] titleThemes;

	private RecyclerView.LayoutManager llm;
	private RecyclerView.Adapter mAdapter;

	/**
	 * Rows from the most recent query: all phrases at start, then the result of loadThemes after
	 * each accepted spinner change.
	 */
	private List<Frase> mFraseList;
	private List<FraseModel> fraseModelList;
	private FastItemAdapter<FraseModel> fastAdapter;

	private boolean pendDelete;
	/**
	 * Spinner index whose theme the list currently shows. It starts at 0, the all-phrases entry,
	 * which matches what setupRecyclerView loads. It is used to ignore reselection, to put the
	 * spinner back when a theme is empty, and to size the theme during deletion.
	 */
	private int lastSpinnerPosition;

	public static final String INSTAGRAM_USER = "sample_art_account";

	/**
	 * Text sent by the share action. It is rebuilt on each item click, on each long click that
	 * opens the contextual bar, and on select all.
	 */
	public String fraseShare;
	/**
	 * Snapshot of the selected items, used to build fraseShare in selection order.
	 */
	public List<FraseModel> listaShare;
	private Tracker mTracker;
	private ActionModeHelper actionModeHelper;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_bookmark );
		ButterKnife.bind( this );
		MyApp application = (MyApp) getApplication();
		mTracker = application.getDefaultTracker();
		setupToolBar();
		// The share state is reset before the listeners that write it are attached in
		// setupRecyclerView.
		pendDelete = false;
		fraseShare = "";
		listaShare = new ArrayList<>();
		setupRecyclerView( savedInstanceState );
		initSpinner();

		// The count is read before it is incremented, so the prompt fires on the sixth creation:
		// the first run reads 0 and the sixth reads 5. Later runs read larger values and skip it.
		SharedPreferences prefs = getSharedPreferences( getPackageName(), Context.MODE_PRIVATE );
		int contadorInstagram = prefs.getInt( "numRunInstagram", 0 );
		if ( contadorInstagram == 5 ) {
			checkInstagram();
		}
		contadorInstagram++;
		prefs.edit().putInt( "numRunInstagram", contadorInstagram ).apply();
	}

	/**
	 * Loads every stored Frase, wraps each in a FraseModel and configures the adapter for
	 * multi-selection started by a long press. The three listeners route each click first through
	 * actionModeHelper, then refresh the share text and the bar title.
	 */
	private void setupRecyclerView( Bundle savedInstanceState ) {
		fastAdapter = new FastItemAdapter<>();
		mFraseList = DataSupport.findAll( Frase.class );

		//Referencia do layout Manager.
		llm = new LinearLayoutManager( this );

		mRecyclerBookmark.setHasFixedSize( true );
		mRecyclerBookmark.setLayoutManager( llm );
		mRecyclerBookmark.setItemAnimator( new DefaultItemAnimator() );
		mRecyclerBookmark.addItemDecoration( new DividerItemDecoration( this, null ) );

		// Items need stable ids so that selections can be saved and restored.
		fastAdapter.setHasStableIds( true );
		fastAdapter.withSelectable( true );
		fastAdapter.withMultiSelect( true );
		fastAdapter.withSelectOnLongClick( true );

		mRecyclerBookmark.setAdapter( fastAdapter );

		for ( int i = 0; i < mFraseList.size(); i++ ) {
			FraseModel f = new FraseModel( mFraseList.get( i ) );
			fastAdapter.add( f );
		}

		// This runs after the items are added, because the restored selection refers to items
		// already in the adapter.
		fastAdapter.withSavedInstanceState( savedInstanceState );
		mRecyclerBookmark.setEmptyView( emptyViewRelative );
		actionModeHelper = new ActionModeHelper( fastAdapter, R.menu.bookmark_cab, new ActionBarCallBack() );
		// Restarts the contextual bar when restored selections exist, so the click handlers can
		// set its title.
		actionModeHelper.checkActionMode( this );
		// While the contextual bar is open, the helper toggles the clicked item. A null result
		// from the helper is turned into false, so the click continues to the regular click
		// listener.
		fastAdapter.withOnPreClickListener( new FastAdapter.OnClickListener<FraseModel>() {
			@Override
			public boolean onClick( View v, IAdapter<FraseModel> adapter, FraseModel item, int position ) {

				Boolean res = actionModeHelper.onClick( item );
				return res != null ? res : false;
			}
		} );
		// Runs after the selection changed. It recounts the selection, sets a singular or plural
		// title and rebuilds the share text. For example, two items with themes A and B give a
		// header, then 'A', its phrase, a blank line, 'B' and its phrase, then the made-with
		// string. With nothing selected, only the header remains and the title is left alone.
		// Returning false lets normal click handling go on.
		fastAdapter.withOnClickListener( new FastAdapter.OnClickListener<FraseModel>() {
			@Override
			public boolean onClick( View v, IAdapter<FraseModel> adapter, FraseModel item, int position ) {

				int count = fastAdapter.getSelectedItems().size();
				fraseShare = "Check it out these cool drawing suggestions. \n\n";
				listaShare.clear();
				listaShare.addAll( fastAdapter.getSelectedItems() );

				if ( count > 0 ) {
					if ( count == 1 ) {
						actionModeHelper.getActionMode().setTitle( count + " " + getString( R.string.bookmark_cab_select_single ) );
					} else {
						actionModeHelper.getActionMode().setTitle( count + " " + getString( R.string.bookmark_cab_select_plural ) );
					}

					for ( int i = 0; i < fastAdapter.getSelectedItems().size(); i++ ) {
						if ( i == 0 ) {
							fraseShare += "'" + listaShare.get( i ).getFrase().getTema() + "'\n";
							fraseShare += listaShare.get( i ).getFrase().getFraseSaved();
						} else {
							fraseShare += "\n\n'" + listaShare.get( i ).getFrase().getTema() + "'\n";
							fraseShare += listaShare.get( i ).getFrase().getFraseSaved() + "\n\n";
						}
					}
					fraseShare += getString( R.string.bookmark_shared_phrase_made_with );
				}
				Log.d( "SHARE", "onClick: " + fraseShare );
				return false;
			}
		} );
		// The helper opens the contextual bar for the pressed position. Only when a bar was opened
		// is it tinted and fraseShare set to that single phrase, without theme or header. The
		// return value marks the long click as handled exactly when the bar opened.
		fastAdapter.withOnPreLongClickListener( new FastAdapter.OnLongClickListener<FraseModel>() {
			@Override
			public boolean onLongClick( View v, IAdapter<FraseModel> adapter, FraseModel item, int position ) {

				ActionMode actionMode = actionModeHelper.onLongClick( BookmarkActivity.this, position );

				if ( actionMode != null ) {
					// The bar view is looked up here because it exists only after the helper has
					// started the action mode.
					findViewById( R.id.action_mode_bar ).setBackgroundColor( ContextCompat.getColor( BookmarkActivity.this, R.color.cab_color ) );
					fraseShare = "";
					fraseShare += item.getFrase().getFraseSaved();
					Log.d( "SHARE", "onClick: " + fraseShare );
				}
				return actionMode != null;
			}
		} );
	}

	/**
	 * Sorts the given list in place, ascending by theme, using String.compareTo, so the order is
	 * case-sensitive and capitals come first. For example, Western, Fantasy, Noir becomes Fantasy,
	 * Noir, Western. An empty list skips the redraw.
	 */
	private void sortLista( List<FraseModel> lista ) {
		if ( lista.size() > 0 ) {
			Collections.sort( lista, new Comparator<FraseModel>() {
				@Override
				public int compare( FraseModel fraseModel, FraseModel t1 ) {
					return fraseModel.getFrase().getTema().compareTo( t1.getFrase().getTema() );
				}
			} );
			fastAdapter.notifyAdapterDataSetChanged();
		}
	}

	/**
	 * Builds a plain-text ACTION_SEND intent holding the message and lets the user choose the
	 * target app through a chooser.
	 */
	public void sharePhrases( Activity activity, String mensagem ) {
		Intent sendIntent = new Intent();
		sendIntent.setAction( Intent.ACTION_SEND );
		sendIntent.putExtra( Intent.EXTRA_TEXT, mensagem );
		sendIntent.setType( "text/plain" );
		activity.startActivityForResult( Intent.createChooser( sendIntent, "Share using:" ), 555 );
	}

	/**
	 * Carrega os temas conforme item selecionado no spinner.
	 *
	 * @param position - Posicao do item no Spinner.
	 *
	 * @return - Lista de frases do tema correspondente.
	 */
	public List<Frase> loadThemes( int position ) {
		// Position 0 returns every row. Most other positions query the English and Portuguese
		// title of the same theme and append the second result to the first. For example, position
		// 1 returns Medieval Fantasy rows followed by Fantasia Medieval rows. Positions 4, 6 and 8
		// query a single title. Because the patterns have no wildcards, SQLite LIKE matches the
		// whole value, ignoring ASCII case.
		List<Frase> lista = new ArrayList<>();

		switch ( position ) {
			case 0:
				lista = DataSupport.findAll( Frase.class );
				break;
			case 1:
				lista = DataSupport.where( "tema like ?", "Medieval Fantasy" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Fantasia Medieval" ).find( Frase.class ) );
				break;
			case 2:
				lista = DataSupport.where( "tema like ?", "Editorial and Cartoon" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Editorial e Cartoon" ).find( Frase.class ) );
				break;
			case 3:
				lista = DataSupport.where( "tema like ?", "Cyberpunk and Space" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Cyberpunk e Espaço" ).find( Frase.class ) );
				break;
			case 4:
				lista = DataSupport.where( "tema like ?", "Terror" ).find( Frase.class );
				break;
			case 5:
				lista = DataSupport.where( "tema like ?", "Western" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Faroeste" ).find( Frase.class ) );
				break;
			case 6:
				lista = DataSupport.where( "tema like ?", "Llama" ).find( Frase.class );
				break;
			case 7:
				lista = DataSupport.where( "tema like ?", "Quick Study" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Estudo Rápido" ).find( Frase.class ) );
				break;
			case 8:
				lista = DataSupport.where( "tema like ?", "Noir" ).find( Frase.class );
				break;
			case 9:
				lista = DataSupport.where( "tema like ?", "Greco-Roman Mythology" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Mitologia Greco-Romana" ).find( Frase.class ) );
				break;
			case 10:
				lista = DataSupport.where( "tema like ?", "Super Heroes" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Super Heróis" ).find( Frase.class ) );
				break;
			case 11:
				lista = DataSupport.where( "tema like ?", "Fantasy" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Fantasia" ).find( Frase.class ) );
				break;
			case 12:
				lista = DataSupport.where( "tema like ?", "Ancient Egypt Mythology" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Mitologia do Egito Antigo" ).find( Frase.class ) );
				break;
			case 13:
				lista = DataSupport.where( "tema like ?", "Warfare" ).find( Frase.class );
				lista.addAll( DataSupport.where( "tema like ?", "Guerra" ).find( Frase.class ) );
				break;
			// An unknown position returns the empty list, which the spinner handler treats as a
			// theme with no phrases.
			default:
				break;
		}
		return lista;
	}

	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		//save the selection in the adapter
		//we must also pass the SavedInstance to our result methods where we init the RecyclerView again (else this logic will fail)
		super.onSaveInstanceState( fastAdapter.saveInstanceState( outState ) );
	}

	private void setupToolBar() {
		setSupportActionBar( mToolbarBookmark );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setTitle( getString( R.string.title_activity_bookmark ) );
		// The up arrow goes through onBackPressed, so it follows the same exit path as the back
		// key.
		mToolbarBookmark.setNavigationOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View view ) {
				onBackPressed();
			}
		} );
	}

	/**
	 * Fills the spinner from titleThemes in array order, so a spinner index is exactly the case
	 * number passed to loadThemes.
	 */
	private void initSpinner() {
		ArrayList<String> temas = new ArrayList<>();
		List<String> lista = Arrays.asList( titleThemes );
		temas.addAll( lista );
		CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter( this,
				temas );
		spinner.setAdapter( customSpinnerAdapter );
		spinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected( AdapterView<?> adapterView, View view, int i, long l ) {

				// The spinner reports position 0 when it is first set up. Since
				// lastSpinnerPosition also starts at 0, that call is ignored and the list loaded
				// in setupRecyclerView stays.
				if ( i != lastSpinnerPosition ) {
					List<FraseModel> modelList = new ArrayList<>();
					mFraseList = loadThemes( i );

					for ( int x = 0; x < mFraseList.size(); x++ ) {
						FraseModel f = new FraseModel( mFraseList.get( x ) );
						modelList.add( f );
					}
					if ( modelList.size() > 0 ) {

						// Any selection is cleared and the contextual bar closed before the list
						// is replaced, so no stale selection or count survives the theme change.
						if ( fastAdapter.getSelectedItems().size() > 0 ) {
							fastAdapter.deselect();
							actionModeHelper.getActionMode().finish();
						}
						fastAdapter.clear();
						fastAdapter.add( modelList );
						fastAdapter.notifyItemRangeChanged( 0, modelList.size() );
						lastSpinnerPosition = i;
					} else if ( i != 0 ) {
						String item = adapterView.getSelectedItem().toString();
						UtilsLibrary.showToastLong( BookmarkActivity.this, getString( R.string.bookmark_spinner_noprhases, item ) );
						spinner.setSelection( lastSpinnerPosition );
					}
				}
			}

			@Override
			public void onNothingSelected( AdapterView<?> adapterView ) {

			}
		} );
	}

	@Override
	public void onBackPressed() {
		if ( pendDelete ) {
			for ( int i = 0; i < fraseModelList.size(); i++ ) {
				Frase f = fraseModelList.get( i ).getFrase();
				f.delete();
			}
			pendDelete = false;
			fraseModelList.clear();
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A screen-view hit is sent on every resume, not only on creation.
		mTracker.setScreenName( "Tela Favorite" );
		mTracker.send( new HitBuilders.ScreenViewBuilder().build() );
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.menu_bookmark, menu );
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {

		switch ( item.getItemId() ) {
			// Sorts what the list currently shows by theme, then defers to the superclass.
			case R.id.bookmark_sort:
				sortLista( fastAdapter.getAdapterItems() );
				Log.d( "Bookmark", "onOptionsItemSelected: clicou" );
				return super.onOptionsItemSelected( item );
			default:
				return true;
		}
	}

	/**
	 * Shows the prompt 1500 ms later through a Handler. The positive button opens the profile in
	 * the Instagram app when an intent restricted to that package can be handled, and otherwise in
	 * a browser.
	 */
	protected void checkInstagram() {
		// Custom delay
		new Handler().postDelayed( new Runnable() {
			public void run() {
				MaterialDialog.Builder alertDialog = new MaterialDialog.Builder( BookmarkActivity.this ).title( "Instagram" ) //Titulo
						.content( R.string.dialog_instagram_message )  //Mensagem
						.contentColorRes( R.color.textColorPrimary ) //Cor da mensagem
						.titleColorRes( R.color.textColorPrimary ) // Cor do Titulo
						.backgroundColorRes( R.color.backgroundCardsDialog ) // Cor de fundo
						.positiveText( getString( R.string.dialog_yes ) ) // Botao positivo
						.negativeText( getString( R.string.dialog_close ) ) // Botao negativo
						.iconRes( R.drawable.ic_about_instagram )
						.onNegative( new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick( @NonNull MaterialDialog dialog, @NonNull DialogAction which ) {
								dialog.dismiss();
							}
						} )
						.onPositive( new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick( @NonNull MaterialDialog dialog, @NonNull DialogAction which ) {
								Uri uri = Uri.parse( "http://instagram.com/_u/sample_art_account" );
								Intent insta = new Intent( Intent.ACTION_VIEW, uri );
								insta.setPackage( "com.instagram.android" );
								if ( UtilsLibrary.isIntentAvailable( BookmarkActivity.this, insta ) ) {
									startActivity( insta );
								} else {
									startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "http://instagram.com/sample_art_account" ) ) );
								}
							}
						} );

				MaterialDialog dialog = alertDialog.build();
				// The activity may have begun finishing during the delay, so the dialog is shown
				// only if it has not, and any exception from show is swallowed.
				if ( !isFinishing() ) {
					try {
						dialog.show();
					} catch ( Exception e ) {
						//Nothing.
					}
				}
			}
		}, 1500 );
	}

	/**
	 * Turns the status bar to the darker contextual color while the bar is open and restores the
	 * primary dark color when it closes. Both changes apply only on Lollipop and later.
	 */
	private class ActionBarCallBack implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
				getWindow().setStatusBarColor( ContextCompat.getColor( BookmarkActivity.this, R.color.cab_color_dark ) );
			}
			return true;
		}

		@Override
		public boolean onPrepareActionMode( ActionMode mode, Menu menu ) {
			// Sets a generic title. The click handlers replace it with the selection count, and
			// returning false tells the framework the menu was not changed.
			mode.setTitle( getString( R.string.bookmark_cab_title1 ) );
			return false;
		}

		@Override
		public boolean onActionItemClicked( ActionMode mode, MenuItem item ) {
			switch ( item.getItemId() ) {
				case R.id.item_select_all:
					mTracker.send( new HitBuilders.EventBuilder()
							.setCategory( "Favoritas" )
							.setAction( "Click" )
							.setLabel( "Selecionar todas" )
							.build() );
					// If every item is already selected, each one is toggled off and the first is
					// selected again, leaving one. For example, 3 of 3 becomes 1, titled singular.
					// Otherwise every position is selected, so 2 of 5 becomes 5, titled plural.
					int count = fastAdapter.getAdapterItemCount();
					if ( count == fastAdapter.getSelectedItems().size() ) {
						for ( int i = 0; i < count; i++ ) {
							fastAdapter.toggleSelection( i );
						}

						fastAdapter.select( 0 );
						count = 1;
					} else {
						for ( int i = 0; i < count; i++ ) {
							fastAdapter.select( i );
						}
					}
					if ( count == 1 ) {
						actionModeHelper.getActionMode().setTitle( count + " " + getString( R.string.bookmark_cab_select_single ) );
					} else {
						actionModeHelper.getActionMode().setTitle( count + " " + getString( R.string.bookmark_cab_select_plural ) );
					}
					// This share text has no header line and no made-with string, unlike the one
					// built on item click.
					fraseShare = "";
					listaShare.clear();
					listaShare.addAll( fastAdapter.getSelectedItems() );

					if ( count > 0 ) {
						for ( int i = 0; i < fastAdapter.getSelectedItems().size(); i++ ) {
							if ( i == 0 ) {
								fraseShare += "'" + listaShare.get( i ).getFrase().getTema() + "'\n";
								fraseShare += listaShare.get( i ).getFrase().getFraseSaved();
							} else {
								fraseShare += "\n\n'" + listaShare.get( i ).getFrase().getTema() + "'\n";
								fraseShare += listaShare.get( i ).getFrase().getFraseSaved() + "\n";
							}
						}
						Log.d( "SHARE", "onClick: " + fraseShare );
					}
					break;
				case R.id.item_share:
					sharePhrases( BookmarkActivity.this, fraseShare );
					break;
				// Deletion works on copies of the selected items and their positions, taken before
				// deleteAllSelectedItems, so the undo action can restore them. The count compares
				// the selection with the rows loadThemes gives for lastSpinnerPosition, under
				// both language titles; when they match, the whole theme is treated as emptied.
				case R.id.item_delete:
					int selecionados = fastAdapter.getSelections().size();
					int db = loadThemes( lastSpinnerPosition ).size();
					// For example, if the current theme has 4 rows under its two titles and all 4
					// are selected, deletaTodos is true.
					final boolean deletaTodos = selecionados == db;

					final List<FraseModel> temp = new ArrayList<>();
					final List<Integer> tempPosition = new ArrayList<>();

					tempPosition.addAll( fastAdapter.getSelections() );
					// The items are copied by position before deleteAllSelectedItems removes them,
					// so the undo action still holds them.
					for ( int p : tempPosition ) {
						temp.add( fastAdapter.getItem( p ) );
					}

					// The database rows are deleted first, so the spinner reload below no longer
					// finds them.
					for ( int i = 0; i < temp.size(); i++ ) {
						Frase f = temp.get( i ).getFrase();
						f.delete();
					}
					fastAdapter.deleteAllSelectedItems();
					fastAdapter.notifyAdapterDataSetChanged();
					// When a non-all theme was emptied, switching to position 0 makes the spinner
					// handler reload every remaining phrase.
					if ( lastSpinnerPosition != 0 && selecionados == db ) {
						spinner.setSelection( 0 );
					}
					Snackbar.make( findViewById( android.R.id.content ), getString( R.string.bookmark_cab_snackbar_message ), Snackbar.LENGTH_LONG )
							.setAction( getString( R.string.bookmark_cab_snackbar_undo ), new View.OnClickListener() {
								@Override
								public void onClick( View view ) {
									// Undo saves each Frase again. After a partial delete, each
									// item goes back at its former position in selection order.
									// After the whole theme was deleted, the list shown is the
									// all-phrases one, so the items are appended instead.
									for ( int i = 0; i < temp.size(); i++ ) {
										Frase f = temp.get( i ).getFrase();
										f.save();

										if ( !deletaTodos ) {
											fastAdapter.add( tempPosition.get( i ), temp.get( i ) );
										}
									}
									if ( deletaTodos ) {
										fastAdapter.add( temp );
									}
									fastAdapter.notifyAdapterDataSetChanged();
									fastAdapter.deselect();
								}
							} ).show();
					mTracker.send( new HitBuilders.EventBuilder()
							.setCategory( "Favoritas" )
							.setAction( "Click" )
							.setLabel( "Deletar" )
							.build() );
					// The contextual bar is closed right after deleting, so the undo action does
					// not depend on it.
					mode.finish();
					break;
			}
			// Every item of the bar, including unknown ids, is reported as handled.
			return true;
		}

		@Override
		public void onDestroyActionMode( ActionMode mode ) {
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
				getWindow().setStatusBarColor( ContextCompat.getColor( BookmarkActivity.this, R.color.colorPrimaryDark ) );
			}
		}
	}

}
